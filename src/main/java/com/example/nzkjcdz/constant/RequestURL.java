/*
 * Holds the server address and the names of remote API operations as public, mutable static
 * strings. The host comes from Constants.URL, and the WebSocket address is built from it once,
 * when the class initializes. The other fields hold bare operation names with no host or path.
 * Many values carry a Two suffix that the field name lacks, so use the value rather than the field
 * name to tell which operation is called.
 */
package com.example.nzkjcdz.constant;

public class RequestURL {
    /**
     * Neither flag has an initializer, so each reads false until some code assigns it.
     */
    public static boolean isBoss;
    public static boolean isZH;
    /**
     * Constants.URL is a compile-time constant, so its value is copied in here. Reassigning this
     * field later does not change WEBSOCKETPATH, which has already been built.
     */
    public static String URL = Constants.URL;
    /**
     * The port does not appear in WEBSOCKETPATH, so that address uses the ws default port 80.
     */
    public static int PORT = 8092;
    /**
     * The trailing slash lets an operation name be appended directly. For example, adding login
     * gives the address ending in /loginTwo.
     */
    public static String baseURL = "http://api.example/";

    /**
     * Static fields initialize in textual order, and URL is declared above, so this reads the host
     * from Constants. The string ends at token=, so the caller appends the token itself.
     */
    public static String WEBSOCKETPATH = "ws://" + URL + "/AppServer.wsk?token=";
    //用户登录
    public static String login = "loginTwo";
    //用户登出
    public static String logout = "logoutTwo";
    //用户注册
    public static String regist = "registTwo";
    //账户
    public static String queryAccount = "queryAccountTwo";
    //获取验证码
    public static String vcodeLogin = "vcodeLogin";
    //获取余额流水
    public static String queryAccountFlow = "queryAccountFlowTwo";
    //获取用户历史账单
    public static String queryBillDatil = "queryBillDatil";
    //月账单预览
    public static String queryMonthReport = "queryMonthReportTwo";
    /**
     * Holds the same value as queryMonthReport, so both fields name one operation.
     */
    public static String queryMonthReportTwo = "queryMonthReportTwo";
    //获取用户实时账单
    public static String querySuccessChargDatil = "querySuccessChargDatil";
    //获取充电电价
    public static String queryElectPriceDatil = "queryElectPriceDatil";

    //开启实时充电
    public static String querChargeRealy = "querChargeRealy";
    //获取实时充电状态
    public static String querChargeOnline = "querChargeOnline";
    //获取收益
    public static String querRevenue = "querRevenue";
    //修改密码
    public static String passWordModify = "passWordModify";
    //忘记密码
    public static String idCode = "idCodeTwo";
    //注销账号
    public static String cancellationTwo = "cancellationTwo";
    //筛选空闲充电枪列表
    public static String queryGunListIsFree = "queryGunListIsFree";
    //获取App最新版本
    public static String getNewAppAppVersion = "getNewAppAppVersionTwo";
    //获取会员等级
    public static String orderByMember = "orderByMember";
    //获取会员信息
    public static String getMemberInfo = "getMemberInfo";
    //更新会员信息
    public static String updateMemberInfo = "updateMemberInfo";
    //获取充电站信息
    public static String queryStationDatil = "queryStationDatil";
    //获取终端桩信息
    public static String queryStationPileDatil = "queryStationPileDatil";
    //获取终端枪信息
    public static String queryGunDatil = "queryGunDatil";

    //免费充值申请
    public static String queryRechargeAudit = "queryRechargeAudit";
    /**
     * Unlike the Two-suffixed entries, this value matches its field name.
     */
    public static String stationPowerLoadDate = "stationPowerLoadDate";
    //查询每日所有的度数
    public static String queryAllTimeDataByMemberNo = "queryAllTimeDataByMemberNo";
    //月充电量
    public static String productBillDetail = "productBillDetail";

    //充电桩商家信息
    public static String queryAllSellerInfo = "queryAllSellerInfo";
    /**
     * A status query whose value matches its field name and has no Two suffix.
     */
    public static String querMemberStatus = "querMemberStatus";

    //查询当前状态是否充电
    public static String queryIsChargeByBusId = "queryIsChargeByBusId";
    //查询当前状态是否停止
    public static String queryIsStopeByBusId = "queryIsStopeByBusId";
    //搜索功能
    public static String queryGlobalSearch = "queryGlobalSearch";
    //停止充电
    public static String stopChargeVersionTwo = "stopChargeVersionTwo";
    //获取质量反馈单
    public static String querySellerMessage = "querySellerMessageTwo";
    //微信统一下单
    public static String unifiedOrder = "unifiedOrderTwo";
    //支付宝支付
    public static String aliPay = "aliPayTwo";
    //微信支付成功后调用
    public static String weChatPayTwo = "weChatPayTwo";
    //查询订单支付完成状态
    public static String queryProductOrderState = "queryProductOrderState";

    /**
     * These four values match their field names exactly.
     */
    public static String getSetting = "getSetting";
    public static String getThemeType = "getThemeType";
    public static String addTopic = "addTopic";
    public static String cityList = "cityList";

    //生成电子发票

    public static String productSettlement = "productSettlement";
    //月账单
    public static String productDetailList = "productDetailList";
    //分页获取电子发票
    public static String orderInvoice = "orderInvoice";
    /**
     * A separate operation from orderInvoice, which lists e-invoices page by page.
     */
    public static String queryInvoiceOrder = "queryInvoiceOrder";
    //用户反馈
    public static String addFeedback = "addFeedback";
    //优惠券列表
    public static String youhuiquan = "couponList";
    //启动充电
    public static String startChargeVersion = "startChargeVersionTwo";
    //查询充电桩终端状态
    public static String queryGunPowDatil = "queryGunPowDatil";
    //充电站评论接口
    public static String queryStationCommentDatil = "queryStationCommentDatil";
    //预约充电
    public static String bespeakGunInfo = "bespeakGunInfo";
    //获取预约信息
    public static String bespeakList = "bespeakList";
    //取消预约
    public static String cancelBespeakList = "cancelBespeakList";


    /**
     * These two reservation operations sit apart from bespeakGunInfo, bespeakList and
     * cancelBespeakList, which reserve a charging gun.
     */
    public static String reservationConstruction = "reservationConstruction";
    public static String reservationDrive = "reservationDrive";

    //地锁降锁
    public static String toDownLock = "toDownLock";
    //地锁升锁
    public static String toUpLock = "toUpLock";
    //查询品牌
    public static String carBrand = "carBrand";
    //查询品牌型号
    public static String carBrandType = "carBrandType";
    //车辆导入
    public static String carImport = "carImport";
    //删除车辆信息
    public static String delCarInfo = "delCarInfo";
    //更新车辆信息
    public static String updateCarInfo = "updateCarInfo";

    //车主app地锁控制
    public static String earthLockTwo = "earthLockTwo";

    //签到
    public static String signInInfo = "signInInfo";

    //获取我的动态
    public static String queryMyDynamics = "queryMyDynamics";

    //获取角色成员列表
    public static String roleList = "roleList";
    //更新成员信息
    public static String updateRoleList = "updateRoleList";
    //热门动态获取
    public static String queryDynamicsActivity = "queryDynamicsActivity";
    //首页搜索
    public static String queryAllGlobalSearch = "queryAllGlobalSearch";
    /**
     * These operations have no suffix except where the value itself ends in Two.
     */
    public static String getTopicList = "getTopicList";
    public static String getTopicDetail = "getTopicDetail";
    public static String updatePageView = "updatePageView";
    public static String myCollectionTwo = "myCollectionTwo";
    /**
     * Spelled Detail and suffixed Two, so its value differs from queryBillDatil above and names a
     * different operation.
     */
    public static String queryBillDetailTwo = "queryBillDetailTwo";


    //收藏按钮
    public static String collect = "collectTwo";
    /**
     * Pairs with collect; both values carry the Two suffix.
     */
    public static String cancelCollect = "cancelCollectTwo";
    /**
     * Field name and value match here, suffix included.
     */
    public static String queryCollectionTwo = "queryCollectionTwo";


    //新增评论  回复

    public static String comment = "commentTwo";
    /**
     * Pairs with comment; both values are Two-suffixed, unlike the field names.
     */
    public static String reply = "replyTwo";
    public static String commentOfCommunity = "commentOfCommunity";
    /**
     * Value matches the field name; being non-final, it can be reassigned like every field here.
     */
    public static String fabulousOfMember = "fabulousOfMember";

}
