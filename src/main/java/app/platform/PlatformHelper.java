/*
 * Gathers static wrappers around ImageDecoder and Notification framework calls. Each method makes
 * at most one framework call and adds no logic, state or version checks of its own. ImageDecoder,
 * Person and the semantic-action setter are framework APIs from newer Android levels.
 */
package app.platform;

import android.app.Notification;
import android.app.Person;
import android.graphics.ImageDecoder;

public abstract class PlatformHelper {

    /**
     * It only casts, so an argument that is not an ImageDecoder.Source throws ClassCastException;
     * nothing else happens.
     */
    public static void checkImageSource(Object source) {
        ImageDecoder.Source source2 = (ImageDecoder.Source) source;
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // ALLOCATOR_SOFTWARE keeps decoded pixels in regular memory so bitmaps can still be read
        // and changed.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        // With the low-RAM policy the decoder favours smaller memory use, and some decodes may be
        // of lower quality.
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    /**
     * timestamp is in milliseconds.
     */
    public static Notification.MessagingStyle.Message newMessage(CharSequence charSequence, long timestamp, Person person) {
        return new Notification.MessagingStyle.Message(charSequence, timestamp, person);
    }

    /**
     * The Person given here is the user shown as the sender of replies in the conversation.
     */
    public static Notification.MessagingStyle newMessagingStyle(Person person) {
        return new Notification.MessagingStyle(person);
    }

    /**
     * semanticAction is expected to be one of the Notification.Action SEMANTIC_ACTION constants.
     */
    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    /**
     * This marks the conversation as a group, which affects how the system shows sender names.
     */
    public static void setGroupConversation(Notification.MessagingStyle messagingStyle, boolean isGroupConversation) {
        messagingStyle.setGroupConversation(isGroupConversation);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // ALLOCATOR_HARDWARE produces hardware bitmaps whose pixels cannot be read or changed.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
