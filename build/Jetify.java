/*
 * Copies a jar entry by entry into a new jar, running each .class entry through an ASM
 * ClassRemapper so that every type name starting with a prefix in MAP gets that prefix swapped.
 * Any other entry is written back byte for byte.
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites a library jar built against the old support library to the androidx classes that the
 * build has (what Android's build does for such libraries): java Jetify.java in.jar out.jar
 */
public class Jetify {
    /**
     * The first matching prefix wins, so ViewPager sits above the wider v4/view row:
     * "android/support/v4/view/ViewPager$1" becomes "androidx/viewpager/widget/ViewPager$1", while
     * "android/support/v4/view/ViewCompat" becomes "androidx/core/view/ViewCompat".
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) {
                        return m[1] + name.substring(m[0].length());
                    }
                }
                // A name that matches no prefix is returned unchanged.
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reads only up to the end of the current entry.
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flag 0 nothing is recomputed; only names change, so the reader's frames
                    // and max values are written back as they are.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                    data = w.toByteArray();
                }
                // A new entry copies only the name, so the size and CRC come from the rewritten
                // bytes and not from the old entry.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }
}
