/*
 * Holds array resource IDs of type byte 0x03; the zy_specific_issue ids ascend in name order,
 * five=0x7f030004 through two=0x7f030008, not by the number word in each name.
 */
package com.talvono.appstore;

public final class R$array {
	public static final int zy_app_detail_header_back_color_array=0x7f030002;
	public static final int zy_issue_data=0x7f030003;
	public static final int zy_specific_issue_five_data=0x7f030004;
	public static final int zy_specific_issue_four_data=0x7f030005;
	public static final int zy_specific_issue_one_data=0x7f030006;
	public static final int zy_specific_issue_three_data=0x7f030007;
	public static final int zy_specific_issue_two_data=0x7f030008;
}
