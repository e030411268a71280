/*
 * Integer message codes, each naming one request type to the server. All values are positive, so
 * any of them passes the check in Header.setMessageCode. They group by prefix: 101 for store
 * content, search, details and rankings; 102 for the prompt report; 103 for the self update check;
 * 104 for comments, wish lists and the user account. The numeric value alone identifies the
 * request, so every code must stay distinct.
 */
package com.talvono.appstore.network;

/**
 * The fields are compile-time constants, so code compiled against them inlines the numbers.
 * Changing a value here means rebuilding those callers too.
 */
public class MessageCode {
    /**
     * 检测应用更新
     * */
    public static final int APK_CHECK_SELF_UPDATE = 103001;
    /**
     * 请求关联搜索词
     * */
    public static final int GET_ASSOCIATIVE_WORD = 101007;
    /**
     * 取得应用详情
     * */
    public static final int GET_APK_DETAIL = 101013;
    /**
     * 应用推荐布局请求类型（分类详情）
     * */
    public static final int GET_CMS_ASSEMBLY_APP_REQ = 101053;
    /**
     * 取得应用权限详情
     * */
    public static final int GET_PERMISSION_DETAIL = 101121;
    /**
     * 检测应用更新
     * */
    public static final int GET_APPS_UPDATE = 101134;
    /**
     * 新版开机界面接口
     * */
    public static final int NEW_GET_STARET_PAGE = 101135;
    /**
     * 推荐应用查询
     * */
    public static final int GET_ONKEYINSTALL_RECOMMEND_REQ = 101137;
    /**
     * 智能推荐
     * */
    public static final int GET_INTELLIGENT_RECOMMEND_REQ = 101138;
    /**
     * 获取一键装机内容
     * */
    public static final int GET_NEW_TELRITO_LIST_REQ = 101140;
    /**
     * onkey吐槽
     * */
    public static final int GET_ONKEY_FEEDBACK = 101144;
    /**
     * 获取对应app的详细内容列表
     * */
    public static final int GET_APPDETAILS_REQ = 101145;
    /**
     * A separate code from GET_APPDETAILS_REQ (101145), kept distinct because only the number
     * tells the two detail requests apart.
     */
    public static final int GET_SIMPLE_APPDETAILS_REQ = 101147;
    /**
     * Cmc市场搜索推荐接口
     * */
    public static final int GET_SEARCH_APP = 101149;
    /**
     * 获取市场的页面列表配置
     * */
    public static final int GET_CMC_MARKET_FRAME_REQ = 101151;
    /**
     * 获取市场app基础内容
     * */
    public static final int BLOCK_LIST = 101154;
    /**
     * 获取市场app详细内容
     * */
    public static final int DETAIL_HORIZONTAL_LIST = 101155;
    /**
     * 获取页面布局列表
     * */
    public static final int GET_PAGE_ASSEMBLY_LIST_REQ = 101160;
    /**
     * 获取左侧分类内容
     * */
    public static final int GET_LEFT_CLASSIFICATION = 101161;
    /**
     * 获取分类内容
     * */
    public static final int GET_RIGHT_CLASSIFICATION = 101162;
    /**
     * 根据标签获取对应列表
     * */
    public static final int GET_APP_LIST_ACCORDING_TO_LABEL = 101163;
    /**
     * 应用预约
     * */
    public static final int GET_RESERVE_OPERATION_REQ = 101170;
    /**
     * 获取预约列表
     * */
    public static final int GET_RESERVE_LIST_REQ = 101171;
    /**
     * These codes break the ascending order of the list above. The compiler does not reject two
     * constants with the same value, so check for duplicates by hand when adding one.
     */
    public static final int GET_STATIC_SEARCH_APP = 101008;
    public static final int GET_UPDATE_RANKING_REQ = 101132;
    public static final int GET_OS_CONFIGURATION_REQ = 101139;
    public static final int GET_SEARCH_HOT_RECOMMEND_REQ = 101131;
    public static final int GET_LABEL_APP_LIST_REQ = 101052;
    public static final int GET_MARKET_APPLICATION_REPORT_REQ = 101085;
    /**
     * 提示上报接口
     */
    public static final int PROMPT_REPORT = 102001;
    /**
     * 获取评论举报内容
     * */
    public static final int GET_COMMENT_REPORT_REQ = 104002;
    /**
     * 获取评论列表
     * */
    public static final int GET_COMMENT_LIST = 104003;
    /**
     * 发送评论
     * */
    public static final int POST_COMMENT = 104004;
    /**
     * 删除评论
     * */
    public static final int DELETE_COMMENT = 104005;
    /**
     * 评论中的点赞接口
     * */
    public static final int LIKE_OR_DISLIKE_COMMENT = 104006;
    /**
     * 获取评论回复列表
     * */
    public static final int GET_REPLY_LIST = 104007;
    /**
     * 评论中的回复
     * */
    public static final int POST_REPLY = 104008;
    /**
     * Three consecutive 104 codes for wish-list add result, list and delete.
     */
    public static final int GET_ADD_WISHLIST_RESULT = 104010;
    public static final int GET_WISH_LIST = 104011;
    public static final int DELETE_WISH_LIST = 104012;
    /**
     * 获取用户信息
     * */
    public static final int GET_USERINFO = 104013;
    /**
     * 更新用户信息
     * */
    public static final int UPLOAD_USERINFO = 104014;
    /**
     * 绑定或解绑firebase token到本地商店服务端
     * */
    public static final int BIND_OR_NOT_FIREBASE_TOKEN = 104015;
    /**
     * 调用google获取新的token
     * */
    public static final int GET_ACCOUNT_NEW_TOKEN = 104016;
    /**
     * 用户登录 --- 获取code获取token
     * */
    public static final int GOOGLE_LOGIN = 104017;
    /**
     * 获取用户信息
     * */
    public static final int GET_GOOGLE_USER_INFO = 104018;
    /**
     * 用户登出
     * */
    public static final int GOOGLE_LOGOUT = 104019;
}
