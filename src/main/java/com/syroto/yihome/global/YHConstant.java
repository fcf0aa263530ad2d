/*
 * Shared constants and mutable static state for the whole app: message-type codes, the login
 * request code, broadcast action strings and neighbour-feed actions, alongside public static
 * flags, a thread, a list and a bitmap that any class can read or overwrite. Values persist for
 * the life of the process until some code assigns them again.
 */
package com.syroto.yihome.global;

import android.graphics.Bitmap;

import com.syroto.yihome.activity.index.merchant.http.moble.Areas;

import java.util.ArrayList;

public class YHConstant {
	
	/**消息类型*/
	public static final String SHAKE_INVITE="SHAKE001";
	/**
	 * All message-type codes here are distinct strings; a new code must not reuse an existing
	 * value, or two types would become indistinguishable when compared by equality.
	 */
	public static final String CAR_APPEAL="CAR001";
	public static final String CAR_INVITE_CHECK="CAR002";
	public static final String CAR_INVITE="CAR003";
	public static final String PARK_CARD_CHECK_RESULT="CAR004";	//车牌审核反馈提醒
	public static final String PARK_FEE="CAR005";				//停车费推送提醒
	public static final String PARK_COUPON_GIFT="CAR006";
	public static final String HOME_BIND_REQUEST="HOME001";
	public static final String HOME_BIND_REQUEST_RESULT="HOME002";
	public static final String HOMESECURITY_POLICE="HOME004";
	public static final String COUPON_GIFT="COUPON001";
	public static final String SHOP_ORDER_SUBMIT="SHOP002";
	public static final String SHOP_ORDER_DELIVERING="SHOP003";
	public static final String SHOP_ORDER_DELIVERING1="SHOP006";
	public static final String NEW_SHOP="SHOP001";					//新商铺发布
	public static final String WALLET_BALANCE="WALLET001";
	public static final String SERVICE_SUBMIT="SERVICE001";
	public static final String SERVICE_RESULT="SERVICE002";
	public static final String TENEMENT="TENEMENT001";
	public static final String CAMERA="CAMERA001";
	public static final String GROUP_COUPON="GROUP001";
	
	public final static int EVERYNUMBER = 10;
	
	/**用于允许用户在前台退出账号而不提示*/
	public static boolean isForceOffline=true;
	/**
	 * Starts null; whatever code assigns it owns its lifecycle, since nothing here starts or stops
	 * it.
	 */
	public static Thread forceOfflinethread=null;
	
	/**
	 * These flags are plain mutable statics, so a value set on one screen is seen by every other
	 * until changed.
	 */
	public static boolean isUpdateBackground=false;				//用于mainactivity选择栏切换
	public static String merchantStyle = "1";					//餐馆详情标签
	public static String merchantTitle = "美食";					//内容Title
	public static boolean isNeibourToLogin = false;				//邻居意见按钮
	public static boolean isloginback = false;					//是否返回主页
	public static boolean isLogin = false;						//用户是否登陆
	public static boolean isYZH = false;                        //用户账号名称是否已设置
	
	public static final int LOGINCODE=10000;                    //登录请求码
	/**
	 * Created once and shared; entries accumulate across uses unless a caller clears the list.
	 */
	public static ArrayList<Areas> list=new ArrayList<Areas>(); //美食详情中商圈列表
	/**
	 * A static Bitmap stays referenced, and so in memory, until the field is set to another value
	 * or null.
	 */
	public static Bitmap bmp;
	
	/**
	 * These action strings are non-final, so sender and receiver must read the same field value;
	 * reassigning one would split the two sides.
	 */
	public static String LOGONSUCCESS_MAIN="login_jason_main.broadcast.action";					//登录成功的标签,用于更新主页
	public static String LOGONSUCCESS="login_jason.broadcast.action";							//用于大多data更新
	public static String ADDCARBRANDID="brandid_jason.broadcast.action";						//更新车牌的brandID
	public static String PARKMONTHNEW="monthpark_jason.broadcast.action";                       //城市公告中的 月租详情
	public static String PARKINVITED="invitedpark_jason.broadcast.action";						//城市公告中的 车位邀请码
	public static String CARNUMMONTHNEW="carnum_jason.broadcast.action";						//车辆详情中的 城市公告审核车牌查询月租规则
	public static String ADDCARTYPE="type_jason.broadcast.action";                              //添加车牌类型
	public static String MERCHANTSELECTTYPE="merchant_type_jason.broadcast.action";				//商铺详情中 类型选择
	public static String MERCHANTSELECTADDRESS="merchant_address_jason.broadcast.action";		//商铺详情中 道路选择
	public static String MERCHANTSELECTAREAS="merchant_areas_jason.broadcast.action";			//商铺详情中 商贸区选择
	public static String MERCHANTSELECTNAME="merchant_name_jason.broadcast.action";				//商铺详情中 商铺名称选择
	public static String MERCHANT_REPORT="merchant_report_jason.broadcast.action";				//用于个人中心更新报名订单数量
	public static String PRESSSELECTADDRESS="person_address_jason.broadcast.action";			//用于个人中心新闻快递选择地址

	 public static String adGardenId = "0";
	public static boolean isAdShowing=false;
	/**
	 * 邻里互动 动态更新用到的Action
	 */
    public static final String ACTION_NAME_NEW = "com.syroto.xhy.neighbour.new.NEW_UI";
    public static final String ACTION_NAME_ADD_BLOG_COMMENT = "com.syroto.xhy.neighbour.add.blog.comment.UPDATE_UI";
    /**
     * Differs from ACTION_NAME_DELETE_BLOG_COMMENT in both prefix and name, so a receiver
     * registered for one does not get the other.
     */
    public static final String ACTION_MAIN_NAME_DELETE_BLOG_COMMENT = "com.syroto.yihome.neighbour.delete.blog.comment.main.UPDATE_UI";
    public static final String ACTION_NAME_ZAN = "com.syroto.xhy.neighbour.zan.UPDATE_UI";
    public static final String ACTION_NAME_CANCEL_ZAN = "com.syroto.xhy.neighbour.detele_zan.UPDATE_UI";
    public static final String ACTION_NAME_DELETE_BLOG_COMMENT = "com.syroto.xhy.neighbour.delete.blog.comment.UPDATE_UI";
    public static final String ACTION_NAME_ADD_BLOG_COMMENT_COMPLETE = "com.syroto.xhy.neighbour.add.blog.comment.complete.UPDATE_UI";
    public static final String ACTION_NAME_DELETE_BLOG = "com.syroto.xhy.neighbour.delete.blog.UPDATE_UI";
    
    public static final String ACTION_MAIN_NEW = "com.syroto.xhy.main.new.MSG";
}
