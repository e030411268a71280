/*
 * Holds Android animation resource IDs; each id keeps package byte 0x7f and type byte 0x01, so
 * alpha_out=0x7f01000c names entry 0x000c, which is 12.
 */
package com.talvono.appstore;

public final class R$anim {
	public static final int alpha_out=0x7f01000c;
	public static final int dialog_enter=0x7f01001d;
	public static final int dialog_exit=0x7f01001e;
	public static final int text_in_animation=0x7f010023;
	public static final int text_out_animation=0x7f010024;
	public static final int top_out=0x7f010025;
	public static final int zy_comment_loading_progressbar_anim=0x7f010026;
	public static final int zy_dialog_scale_out=0x7f010027;
	public static final int zy_photo_activity_exit=0x7f010028;
}
