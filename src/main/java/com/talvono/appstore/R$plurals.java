/*
 * Holds int IDs of quantity strings, which Resources.getQuantityString resolves by count.
 */
package com.talvono.appstore;

public final class R$plurals {
    public static final int comment_over_all_item_score_num = 0x7f100000;
    public static final int zy_noti_downloadcomplete_content = 0x7f100004;
    public static final int zy_notify_update_app_num = 0x7f100005;
}
