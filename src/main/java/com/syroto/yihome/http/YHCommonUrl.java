/*
 * Central table of the server endpoint strings used by the app's HTTP layer, grouped into static
 * nested classes by feature: life services, door access, my services, local cameras, mall and
 * orders, personal center, neighbours, home security, parking and user addresses. Each endpoint is
 * a relative path appended to one of three private base prefixes that share one host and port but
 * point at different server applications. BASEURL serves the ".htm" user, shop, order and monitor
 * paths, BASEURL2 the ".flow" procedure-style paths, and BASEURL3 the shop-share and notice pages.
 * The nested classes can read those private bases because they are members of this class. No
 * method here builds or checks a URL; callers read a constant and add their own parameters, and
 * SHOPID is the only field that can change at run time.
 */
package com.syroto.yihome.http;

/**
 * Holds only static fields, so nothing needs an instance. Every other constant is a concatenation
 * of String constants, so the compiler folds each one into a single literal and copies it into
 * every class that reads it; editing a base prefix therefore only reaches callers that are
 * recompiled with this class. ABOUT and AGREEMENT are written out in full rather than derived from
 * BASEURL, so changing BASEURL leaves them as they are, while PersonalCenter.Get_About_Info builds
 * the same about page from BASEURL.
 */
public class YHCommonUrl {
	/**
	 * Host and port with no application path and no trailing slash. In this class only
	 * HomeSecurity.GETSHAREADDRESS reads it, which is why that path starts with its own slash; the
	 * joined string has the same prefix that BASEURL3 followed by "city/camera/share_insert.htm"
	 * would give.
	 */
	private static final String URL = "http://api.example:8080";
	
	//个人中心所属的地址
	private static final String BASEURL = "http://api.example:8080/solvatra/";

	/**
	 * Same host and port as BASEURL but a different application path. It ends in a slash, so
	 * appending a bare name such as "sp_GetPolice.flow" yields exactly one separator. LifeUrl,
	 * OpencloseUrl and most of MyServiceUrl build on it, as do parts of PersonalCenter and the
	 * top-level GETGARDENAD.
	 */
	private static final String BASEURL2 = "http://api.example:8080/zhxq2/";

	// 商铺分享等部分接口
	private static final String BASEURL3 = "http://api.example:8080/yhm/";

	/**
	 * Unlike every other field here it is neither private nor final, so any code can reassign it
	 * at run time and every reader in the process sees the one shared value. Being non-final it is
	 * not a compile-time constant and is not copied into callers. No URL constant in this class
	 * contains it; a caller that needs it must add it to the request itself.
	 */
	public static String SHOPID = "31";

	/**
	 * 关于我们
	 */
	public final static String ABOUT = "http://api.example:8080/solvatra/about_us.jsp";
	/**
	 * 用户使用协议
	 */
	public final static String AGREEMENT = "http://api.example:8080/solvatra/agreement.jsp";

	/**
	 * 注册验证信息是否存在
	 */
	public final static String REGISTCHECK = BASEURL + "user/check_exists.htm";

	/**
	 * 获取验证码
	 */
	public final static String REGISTGET = BASEURL + "sms/send_verify_code.htm";

	/**
	 * 获取语音验证码
	 */
	public final static String REGISTGET_VOICE = BASEURL+ "sms/send_voice_verify_code.htm";

	/**
	 * 注册
	 */
	public final static String REGIST = BASEURL + "user/regist.htm";

	/**
	 * 登录
	 */
	public final static String LOGIN = BASEURL + "user/login.htm";

	/**
	 * 根据用户的token验证用户是否登录
	 */
	public final static String ISLOGIN = BASEURL + "user/check_login_token.htm";

	/**
	 * 获取区域绑定列表
	 */
	public final static String AREAVER = BASEURL + "user/house/query_list.htm";

	/**
	 * 区域绑定
	 */
	public final static String AREABOUND = BASEURL
			+ "user/house/add_user_house.htm";

	/**
	 * 切换房屋使用状态
	 */
	public final static String CUTDEAL = BASEURL
			+ "user/house/change_using_status.htm";

	/**
	 * 获取区域列表
	 */
	public final static String REGIONQUERY = BASEURL
			+ "region/query_list.htm";

	/**
	 * 获取小区列表
	 */
	public final static String GARDENQUERY = BASEURL
			+ "garden/query_list.htm";

	/**
	 * 文件资源上传
	 */
	public final static String FILEUPLOAD = BASEURL + "file/upload.htm";

	/**
	 * 查询最新消息（首页）
	 */
	public final static String QUERY_NEWS = BASEURL
			+ "news/query_list.htm";
	
	/**
	 * 得到菜单图标
	 */
	public final static String GET_QUERY_TB = BASEURL
			+ "home/menu/query_list.htm";
	/**
	 * 查询首页广告
	 */
	public final static String QUERY_AD = BASEURL + "advertisement/query_list.htm";

	/**
	 * 重置密码
	 */
	public final static String RESET_PASSWORD = BASEURL + "user/reset_password.htm";
	
	/**
	 * 用户修改头像
	 */
	public final static String UPDATEICON = BASEURL + "user/update_icon.htm";
	/**
	 * 获取版本号
	 */
	public final static String GETVERSION = BASEURL+"version/query_version_by_terminal_type.htm";
	
	/**
	 * 获取广告
	 */
	public final static String GETGARDENAD = BASEURL2 + "sp_GetGardenAd.flow";
	/**
	 * 获取到商铺分享的地址
	 */
	public final static String SHAREURL = BASEURL3 + "shop/share/shop_Info.htm";
	
	/**
	 * Both shop-share constants sit on BASEURL3 under "shop/share/", but this one ends in
	 * "shop_shar.htm" and SHAREURL in "shop_Info.htm", so they are separate endpoints and not
	 * interchangeable.
	 */
	public final static String SHOPSHAREURL = BASEURL3 + "shop/share/shop_shar.htm";

	// 生活部分的接口
	public static class LifeUrl {
		/**
		 * LifeUrl mixes two bases: the ".flow" entries use BASEURL2, while IS_PAY_PASSWORD uses
		 * BASEURL and gives the same string as MerchantUrl.IS_HAS_PAY_PASSWORD. A change to that
		 * path has to be made in both classes.
		 */
		public final static String Get_Employ_List = BASEURL2 + "sp_GetEmployList.flow";

		/**
		 * Payment records and payment types are separate procedures; Get_Living_Pay_Type below is
		 * the one for the types.
		 */
		public final static String Get_Living_Pay_List = BASEURL2 + "sp_GetLivingPayList.flow";

		/**
		 * Read-only lookup on BASEURL2; the calls that move money are sp_pay_yw and UPDATE_PAY
		 * further down this class.
		 */
		public final static String Get_Living_Pay_Type = BASEURL2 + "sp_GetLivingPayType.flow";
		//来判断用户是否有钱包密码
		public final static String IS_PAY_PASSWORD=BASEURL+"user/is_has_pay_password.htm";
		//钱包支付
		public final static String sp_pay_yw=BASEURL2+"sp_pay_yw.flow";
		/**
		 * Like sp_pay_yw it targets BASEURL2, whereas the wallet-password check in the same class
		 * targets BASEURL.
		 */
		public final static String UPDATE_PAY = BASEURL2 + "sp_UpdatePay.flow";
	}

	// 门禁部分的接口
	public static class OpencloseUrl {
		/**
		 * OpencloseUrl is built entirely on BASEURL2. This entry and the two QR-code entries at
		 * the end are the only ones whose procedure names lack "door_miaodou".
		 */
		public final static String Door_Rand_Discount = BASEURL2 + "sp_DoorRandDiscount.flow";

		/**
		 * The only entry in this class whose procedure name starts with "sql_" instead of "sp_".
		 * Together with NEW_OPEN_RECORD and DELETE_OPEN_RECORD it makes up the list, insert and
		 * delete set for opening logs.
		 */
		public final static String DOOR_OPENING_RECORD = BASEURL2 + "sql_door_miaodou_log_list.flow";

		/**
		 * Delete member of the invitation set; GET_INVITATION_RECORD lists and INVITE_NEW_RECORD
		 * adds records on the same "door_miaodou_invite" procedures.
		 */
		public final static String DELETE_INVITATION_RECORD = BASEURL2 + "sp_door_miaodou_invite_del.flow";

		/**
		 * Removes opening-log records, as the counterpart to NEW_OPEN_RECORD on the
		 * "door_miaodou_log" procedures.
		 */
		public final static String DELETE_OPEN_RECORD =BASEURL2 + "sp_door_miaodou_log_del.flow";

		/**
		 * Lists invitation records through "sp_door_miaodou_invite_list", the same family as the
		 * insert and delete entries.
		 */
		public final static String GET_INVITATION_RECORD = BASEURL2 + "sp_door_miaodou_invite_list.flow";

		/**
		 * Adds an invitation record; its list and delete counterparts sit just above.
		 */
		public final static String INVITE_NEW_RECORD = BASEURL2 + "sp_door_miaodou_invite_insert.flow";

		/**
		 * Lists locks through "sp_door_miaodou_list", which has no "log" or "invite" part, unlike
		 * the record endpoints around it.
		 */
		public final static String GET_THE_LOCK_LIST = BASEURL2 + "sp_door_miaodou_list.flow";

		/**
		 * Adds an opening-log record; its list and delete counterparts are DOOR_OPENING_RECORD and
		 * DELETE_OPEN_RECORD.
		 */
		public final static String NEW_OPEN_RECORD = BASEURL2 + "sp_door_miaodou_log_insert.flow";

		/**
		 * Targets "fun_qrcode_create", the only "fun_" procedure in this class; existing codes are
		 * read through GET_CODE_LIST instead.
		 */
		public final static String GENERATE_CODE_LIST =BASEURL2 + "fun_qrcode_create.flow";

		/**
		 * Reads codes through "sp_door_qrcode_list", separate from the creation call above.
		 */
		public final static String GET_CODE_LIST = BASEURL2 + "sp_door_qrcode_list.flow";
	}

	// 我的服务部分的接口
	public static class MyServiceUrl {
		/**
		 * MyServiceUrl uses BASEURL2 procedures except for the notice and description entries near
		 * the end, which use BASEURL3.
		 */
		public final static String Get_Police = BASEURL2 + "sp_GetPolice.flow";

		/**
		 * Read side of police comments; new comments go through Insert_Police_Comment and likes
		 * through Insert_Police_Click_Like.
		 */
		public final static String Get_Police_Comment = BASEURL2 + "sp_GetPoliceComment.flow";

		/**
		 * List form of repair info; Get_Repair_Info below is the single-record procedure. Both are
		 * distinct from the "GetUserRepair" procedures in PersonalCenter.
		 */
		public final static String Get_Repair_Info_List = BASEURL2+ "sp_GetRepairInfoList.flow";

		public final static String Get_Repair_Info = BASEURL2 + "sp_GetRepairInfo.flow";

		/**
		 * Read side of user messages; marking one as read goes through Update_User_Message_Read.
		 */
		public final static String Get_User_Message = BASEURL2 + "sp_GetUserMessage.flow";

		/**
		 * The query string "gid=1" is part of the constant, so a caller adding more parameters
		 * must join them with "&" and not start a second "?".
		 */
		public final static String Get_Tel_Book = BASEURL2 + "sp_GetTelBook.flow?gid=1";

		/**
		 * Write side of repairs, separate from the repair queries above.
		 */
		public final static String Insert_User_Repair = BASEURL2 + "sp_InsertUserRepair.flow";

		/**
		 * Feedback procedure on BASEURL2; PersonalCenter.ADD_FEEDBACK is a different endpoint on
		 * BASEURL.
		 */
		public final static String Insert_User_Feed_Back = BASEURL2+ "sp_InsertUserFeedBack.flow";

		/**
		 * Write side of police comments, paired with Get_Police_Comment.
		 */
		public final static String Insert_Police_Comment = BASEURL2+ "sp_InsertPoliceComment.flow";

		/**
		 * Records a like, separate from posting a comment.
		 */
		public final static String Insert_Police_Click_Like = BASEURL2+ "sp_InsertPoliceClickLike.flow";

		/**
		 * Marks messages read, paired with Get_User_Message.
		 */
		public final static String Update_User_Message_Read = BASEURL2+ "sp_UpdateUserMessageRead.flow";

		public final static String Get_My_Home = BASEURL2 + "sp_GetMyHome.flow";
		/**
		 * Moves to BASEURL3 under "description/mobileApp/", like the next two entries, unlike the
		 * BASEURL2 procedures above.
		 */
		public final static String Get_Notice_Detail=BASEURL3+"description/mobileApp/notice_detail.htm";
		public final static String Get_Description_List=BASEURL3+"description/mobileApp/query_list.htm";
		/**
		 * Ends in "?", so callers append "key=value" pairs directly, joined by "&", without adding
		 * their own "?".
		 */
		public final static String Get_Notice_List=BASEURL3+"description/mobileApp/notice_list.htm?";
		
		/**
		 * Another BASEURL2 procedure, placed after the BASEURL3 notice entries.
		 */
		public final static String GET_WX_APPID= BASEURL2+"sp_GetWXAppId.flow";
	}

	/**
	 * 当地信息
	 * 
	 */
	public static class LocalInfoUrl {
		/**
		 * LocalInfoUrl uses BASEURL, and all three entries sit under its "citycamera/" path.
		 */
		public final static String LOCALINFO_CITYCAMERA_QUERY_LIST = BASEURL+ "citycamera/query_list.htm";

		/**
		 * A separate call from the camera list above; it returns the RTSP address through its own
		 * endpoint.
		 */
		public final static String LOCALINFO_CITYCAMERA_GET_RTSP_ADDR = BASEURL+"citycamera/get_rtsp_addr.htm";
		
		/**
		 *所有小区相机列表 
		 */
		public final static String GARDENLIST = BASEURL + "citycamera/gardenList.htm";
	}
	
	/***
	 * 移家官方商城部分接口;
	 */
	public static class MerchantUrl {
	    //***订单部分
		
		/**
		 * 确认订单商品（创建生效订单）
		 */
		public final static String ORDERAFFIRMORDERGOODS = BASEURL+"order/affirm_order_goods.htm";
		/**
		 * 订单记帐
		 */
		public final static String ORDERACCOUNTING = BASEURL+"order/accounting_order.htm";
		/**
		 *订单提交接口， 生成订单后更新数据 
		 */
		public final static String ORDERADD = BASEURL+"order/add.htm";
		///////////////////////////////////////////////////////////////////
		/**
		 * 获取支付宝的签名串，来发起支付宝订单支付
		 */
		public final static String  ALIPAY_ORDER = BASEURL+"alipay/pay/submit_order.htm";
		/**
		 * 微信支付，获取签名
		 */
		public final static String WEIXINPAY_ORDER = BASEURL+"weixin/pay/submit_order.htm";
		/**
		 * 钱包支付
		 */
		public final static String WALLETPAYEXECUTE = BASEURL+"wallet/pay/execute_pay.htm";
		///////////////////////////////////////////////////////////////////
		
		/**
		 * 取消订单
		 */
		public final static String CANCELORDER = BASEURL+"order/cancel_order.htm";
		
		/**
		 * 查询订单列表
		 */
		public final static String ORDERQUERY_LIST = BASEURL+"order/query_list.htm";
		
		/**
		 * 查询订单子表详细列表
		 */
		public final static String QUERYPRODUCTS = BASEURL+"order/det/query_products.htm";
		/**
		 * 订单详情
		 */
		public final static String ORDERQUERY_DETAIL = BASEURL+"order/query_detail.htm";
		/**
		 * 查询订单信息列表
		 */
		public final static String ORDERINFOQUERY_LIST = BASEURL+"order/info/query_list.htm";
		
		/**
		 * 查询用户默认地址
		 */
		public final static String QUERYDEFAULTADDR = BASEURL+"user/addr/query_default_addr.htm";
		/**
		 * 查询众盟排行
		 */
		public final static String QUERY_YIHOME_PRODUCT_LIST = BASEURL+"shop/product/query_yihome_product_list.htm";
		
		/**
		 * 查询OBD的商品，
		 */
		public final static String QUER_OBD_PRODUCT = BASEURL+"shop/product/query_obd_product.htm";
		/**
		 * 查询家庭安防商品
		 */
		public final static String QUER_HOME_SAFE_PRODUCT = BASEURL+"shop/product/quer_home_safe_product.htm";
		
		//**************商圈部分的接口
		/**
		 * 查询商铺
		 */
		public final static String SHOPQUERY = BASEURL+"shop/query_list.htm";
		/**
		 * 查询商铺的详情
		 */
		public final static String SHOPQUERYDETAIL = BASEURL+"shop/query_detail.htm";
		/**
		 * 查询商铺商品类别
		 */
		public final static String SHOPPRODUCTCATEGOQUERY = BASEURL+"shop/product/catego/query_list.htm";
		/**
		 * 查询商铺商品数据
		 */
		public final static String SHOPPRODUCTQUERY = BASEURL+"shop/product/query_list.htm";
		/**
		 * 查询商铺商品详情
		 */
		public final static String SHOPPRODUCTDETAILQUERY = BASEURL+"shop/product/query_detail.htm";
		/**
		 * 查询商铺商品的喜欢列表
		 */
		public final static String SHOPPRODUCTDETAILIKELQUERY = BASEURL+"shop/product/like/query_list.htm";
		
		/**
		 * 查询商铺商品细分类别
		 */
		public final static String SHOPTYPEQUERY = BASEURL+"shop/type/query_simple_list.htm";
		
		//**************商产评论部分(订单评论)
		/**商产评论的评论列表*/
		public final static String SHOPCOMMENTQUERY_LIST = BASEURL+"shop/comment/query_list.htm";
		/**
		 * 统计相关
		 */
		public final static String SHOPCOMMENTQUERY_COMMENT_STATISTICAL = BASEURL+"shop/comment/query_comment_statistical.htm";
		/**
		 * 查询商铺星级评分
		 */	
		public final static String SHOPCOMMENTQUERY_STAR_SCORE =	BASEURL+"shop/query_star_score.htm";
		/**
		 * 申请注册商铺
		 */
		public final static String SHOPREGIST = BASEURL+"shop/regist.htm";
		/**
		 * 商铺注册（shopca）
		 */ 
		public final static String SHOPSHOPCAREGIST = BASEURL+"shop/shopca/regist.htm";
		/**
		 * 评论
		 */
		public final static String SHOPCOMMENTADD = BASEURL+"shop/comment/add.htm";
		/**
		 * 添加订单评论
		 */
		public final static String ADD = BASEURL + "order/comment/add.htm";
		/**
		 * 查询举报分类
		 */
		public final static String REPORTCATEGOQUERY_LIST = BASEURL+"catego/query_list.htm";
		
		/**
		 * 添加举报
		 */
		public final static String SHOPREPORTADD = BASEURL+"shop/report/add.htm";
		
		//****** 判断用户是否设置钱包
		public final static String IS_HAS_PAY_PASSWORD = BASEURL+"user/is_has_pay_password.htm";
		//******个人中的收藏商品和商铺的数据接口
		
		//个人中心 ->我的收藏-商品部分的接口
		
		/**
		 * 检查商品是否已收藏
		 */
		public final static String  PRODUCT_COLLECT_CHECK_IS_COLLECTED =BASEURL+"shop/product/collect/check_is_collected.htm";
		
		/**
		 * 添加商品收藏
		 */
		public final static String PRODUCT_COLLECT_ADD = BASEURL+"shop/product/collect/add.htm";
		
		/**
		 * 取消商品收藏
		 */
		public final static String PRODUCT_COLLECT_DELETE = BASEURL+"shop/product/collect/delete.htm";

		// 我的收藏 -商铺部分的接口
	
		/**
		 * 查看是否已经收藏
		 */
		public final static String  SHOP_COLLECT_CHECK_IS_COLLECTED = BASEURL+"shop/collect/check_is_collected.htm";
		/**
		 * 添加收藏
		 */
		public final static String SHOP_COLLECT_ADD = BASEURL+"shop/collect/add.htm";
		/**
		 * 删除收藏
		 */
		public final static String SHOP_COLLECT_DELETE = BASEURL+"shop/collect/delete.htm";
		
		
	}
	
	
	
	
	
	/**
	 * 个人部分
	 * 
	 */
	public static class PersonalCenter {
		// 关于我们
		public final static String Get_About_Info = BASEURL + "about_us.jsp";

		/**
		 * Discount info procedure on BASEURL2, among the mostly BASEURL entries of PersonalCenter.
		 */
		public final static String Get_Discount_Info = BASEURL2+ "/sp_GetDiscountInfo.flow";

		/**
		 * Repair procedures in PersonalCenter have "User" in their names and are distinct from
		 * MyServiceUrl's Get_Repair_Info_List and Get_Repair_Info.
		 */
		public final static String Get_User_Repair_List = BASEURL2+ "sp_GetUserRepairList.flow";

		/**
		 * Single-repair lookup of the user repair set; the list and log entries sit on either
		 * side.
		 */
		public final static String Get_User_Repair_Info = BASEURL2+ "sp_GetUserRepairInfo.flow";

		/**
		 * Third member of the user repair set, using the "GetUserRepairLog" procedure.
		 */
		public final static String Get_User_Repair_Log = BASEURL2+ "sp_GetUserRepairLog.flow";

		/**
		 * Profile update on BASEURL; password, pay password and avatar each have their own
		 * separate endpoint.
		 */
		public final static String UPDATEUSER = BASEURL+"user/update.htm";
		
		// 用户登出
		public final static String LOGOUT = BASEURL + "user/logout.htm";

		// 查询用户的消息
		public final static String PERSONAL_MESSAGE = BASEURL+ "user/message/log/query_list.htm";

		// 标记消息的阅读状态
		public final static String PERSONAL_MESSAGE_READ = BASEURL+ "user/message/log/update_status.htm";

		// 添加客户反馈意见接口
		public final static String ADD_FEEDBACK = BASEURL + "feedback/add.htm";

		// 楼栋列表接口
		public final static String GET_BAN_LIST = BASEURL + "build/query_list.htm";

		// 获取房间列表接口(新版）
		public final static String GET_ROOM_LIST = BASEURL+ "house/query_list.htm";

		// 获取分组的区域列表
		public final static String GET_GROUPED_LIST = BASEURL+ "region/query_grouped_list.htm";

		// 获取户主审核记录
		public final static String GET_HOLDER_CHECK = BASEURL+ "house/holder/get_holder_check_list.htm";

		// 删除审核记录
		public final static String DELETE_CHECK_INFO = BASEURL+ "house/holder/delete_check_info.htm";

		// 修改审核信息
		public final static String UPDATE_CHECK_INFO = BASEURL+ "user/house/update_check_info.htm";

		// 删除绑定的房屋
		public final static String DELETE_HOUSE_XQ = BASEURL + "user/house/delete.htm";

		// 判断是否为户主
		public final static String CHEAK_IS_HOUSE_HOLDER = BASEURL+ "house/holder/check_is_house_holder.htm";

		// 获取户主手机号
		public final static String GET_PHONE_HOLDER = BASEURL+ "house/holder/get_house_holder_mobile.htm";

		// 获取积分信息
		public final static String QUERY_INTEGRAL_INFO = BASEURL+ "user/integral/query_integral_info.htm";
		// 修改密码
		public static final String UPDATE_PASSWORD = BASEURL+"user/update_password.htm";
		
		/**
		 * 设置钱包密码接口
		 */
		public final static String SET_PAY_PASSWORD = BASEURL  +"user/set_pay_password.htm";

        /**
         * 积分详情
         */
		public final static String QUERY_INTEGRAL_DETAIL_INFO = BASEURL
				+ "user/integral/detail/query_list.htm";
		/**
		 * 新增积分记录
		 */
		public final static String ADD_INTEGRAL =  BASEURL
				+"user/integral/detail/add.htm";
		/**
		 * 验证验证码
		 */
		public final static String Discount_Check_Code =BASEURL2 + "/sp_DiscountCheckCode.flow";
	//-----------------------------------------
		//个人中心中的收藏商品和收藏商铺的数据接口
		/**
		 *收藏优惠商品列表（个人中心） 
		 */
		public final static String  PERSONAL_COLLECT_PRODUCT_LIST = BASEURL+"shop/product/collect/query_list.htm";
		/**
		 *收藏优惠商铺列表（个人中心） 
		 */
		public final static String  PERSONAL_COLLECT_SHOP_LIST = BASEURL+"shop/collect/query_list.htm";
		/**
		 * 分享得优惠卷接口
		 */
		public final static String  Share_User_Discount = BASEURL2+"/sp_ShareUserDiscount.flow";
		/**
		 *  优惠券==个人中心中的几个列表部分
		 */
		public final static String  PERSONAL_COUPON_LIST = BASEURL2+"sp_UserDiscountList.flow";
		
//以下是我的钱包部分
		/**
		 * 账户明细详情接口
		 */
		public final static String WALLET_DETAIL_QUERY_LIST = BASEURL+"wallet/detail/query_list.htm";
	}


	/**
	 * 邻里模块
	 * 
	 */
	public static class NeighbourUrl {
		/**
		 * 更新背景照片
		 */
		public final static String UPDATE_BACKGROUND = BASEURL
				+ "user/update_background.htm";
		/**
		 * 查询动态
		 */
		public final static String QUERY_BLOG_LIST = BASEURL
				+ "blog/query_list.htm";
		/**
		 * 添加评论
		 */
		public final static String ADD_COMMENT = BASEURL
				+ "blog/comment/add.htm";
		/**
		 * 删除评论
		 */
		public final static String DELETE_COMMENT = BASEURL
				+ "blog/comment/delete.htm";
		/**
		 * 点赞动作新增
		 */
		public static final String ACTION_ADD = BASEURL
				+ "blog/action/add.htm";
		/**
		 * 取消点赞（删除）
		 */
		public static final String ACTION_DELETE = BASEURL
				+ "blog/action/delete.htm";

		/**
		 * 投诉举报
		 */
		public final static String SUBMIT_REPORT = BASEURL
				+ "blog/inform/add.htm";
		/**
		 * 查询举报分类
		 */
		public final static String QUERY_REPORT_TYPE = BASEURL
				+ "catego/query_list.htm";
		/**
		 * 添加新动态
		 */
		public final static String NEIGHBOUR_ADD_BLOG = BASEURL
				+ "blog/add.htm";
		/**
		 * 删除动态
		 */
		public final static String DELETE_BLOG = BASEURL
				+ "blog/delete.htm";
		/**
		 * 查出可以添加为朋友的名单
		 */
		public final static String NEIGHBOUR_ADDFRIEND_ADDRESS = BASEURL
				+ "friend/query_list.htm";
		/**
		 * 添加朋友
		 */
		public final static String NEIGHBOUR_ADDFRIEND_ADD = BASEURL
				+ "friend/add.htm";
		/**
		 * 搜索查找小区朋友
		 */
		public final static String NEIGHBOUR_ADDFRIEND_SEARCH = BASEURL
				+ "user/get_garden_user_by_username.htm";

	}
	
	
	/**
	 * 家庭安防监控模块
	 * 
	 */
	public static class HomeSecurity {

		/**
		 * Every HomeSecurity entry is BASEURL plus a "monitor/" path except GETSHAREADDRESS, which
		 * builds from URL under "/yhm/city/camera/". Sharing therefore spans two server
		 * applications: that one for the share address and the SHARE_ entries for monitor share
		 * records.
		 */
		public final static String CHECK_CUID = BASEURL+"monitor/check_cuid.htm";
		/**
		 * 查询
		 */
		public final static String QUERY_LIST = BASEURL+"monitor/query_list.htm";
		/**
		 * 插入监控信息
		 */
		public final static String INSERT = BASEURL+"monitor/insert.htm";
		/**
		 * 删除监控
		 */
		public final static String DELETE = BASEURL+"monitor/delete.htm";
		/**
		 * 修改监控信息
		 */
		public final static String UPDATE = BASEURL+"monitor/update.htm";
		/**
		 *  报警列表
		 */
		public final static String ALARM_QUERY_LIST = BASEURL+"monitor/alarm/query_list.htm";

		/**
		 * 告警信息删除
		 */
		public final static String ALARM_DELETE = BASEURL+"monitor/alarm/delete.htm";
		/**
		 * 监控在分享之前，先请求接口获取分享的地址
		 */
		public final static String GETSHAREADDRESS = URL+"/yhm/city/camera/share_insert.htm";
		/**
		 * 分享-新增分享
		 */
		public final static String SHARE_INSERT = BASEURL+"monitor/share/insert.htm";
		/**
		 * 分享-查询分享列表
		 */
		public final static String SHARE_QUERY_LIST = BASEURL+"monitor/share/query_list.htm";
		/**
		 * 分享-删除分享
		 */
		public final static String SHARE_DELETE= BASEURL+"monitor/share/delete.htm";
		/**
		 * 分享-修改分享内容
		 */
		public final static String SHARE_UPDATE = BASEURL+"monitor/share/update.htm";
	}
	
	
	/**
	 * CARADDTYPE and BRANDID give the same string ending "basic/data/item/query_list.htm", so
	 * callers must tell them apart by what they send, not by URL. CHECK_CAR_NUM ("golo/user/car/")
	 * and CARECKCARNUM ("user/car/") end alike but are different endpoints. ALIPAY and WEIXINPAY
	 * here are recharge paths, separate from the order payment paths in MerchantUrl.
	 */
	public static class WitParkUrl{
		/**
		 * 查看当前发布车位的页面
		 */
		public final static String QUERYAUTHENTICATEDLIST=BASEURL+"park/query_authenticated_list.htm";
		/**
		 * 查看所有发布车位页面
		 */
		public final static String QUERYPARKINGSITUATION=BASEURL+"park/query_parking_situation.htm";
		/**
		 * 获取申请优惠停车的距离 
		 */
		public final static String PARKQUERYSIMPLE=BASEURL+"park/query_simple_list.htm";
		/**
		 * 停车卡续费
		 */
		public final static String PARKCARDRENEW=BASEURL+"user/park/card/renewal.htm";
		/**
		 * 查询停车卡列表
		 */
		public final static String PARKCARD=BASEURL+"park/card/query_list.htm";
		/**
		 * 添加用户停车卡
		 */
		public final static String PARKCARDADD=BASEURL+"user/park/card/add.htm";
		/**
		 * 查询私家车在停车情况
		 */
		public final static String IPARKLOGQUERYLIST=BASEURL+"park/log/query_list.htm";
		/**
		 * 优惠停车卡的列表页
		 */
		public final static String PARKCARQUERY=BASEURL+"user/park/card/query_list.htm";
		
		/**
		 *  ①停车部分的接口
		 */
		//查询用户车辆列表
		public final static String CARLIST=BASEURL+"user/car/query_list.htm";
		//查看最大车牌总数
		public final static String MAXNUM=BASEURL+"user/car/get_user_max_bind_num.htm";
		/**
		 * 查询检测车牌号是否存在
		 */
		public final static String CHECK_CAR_NUM=BASEURL+"golo/user/car/check_car_num_is_binded.htm";
		//添加车牌
		public final static String GOLOADD=BASEURL+"golo/user/car/add.htm";
		//添加车辆
		public final static String CARADD=BASEURL+"user/car/add.htm";
		//查询车辆类型
		public final static String CARADDTYPE=BASEURL+"basic/data/item/query_list.htm";
		//查询用户车牌号
		public final static String GOLOCARQUERYLIST=BASEURL+"golo/user/car/query_car_num_list.htm";
		
		//获取金额
		public final static String INVOICEMONEY=BASEURL+"invoice/get_park_fee_invoice_amount.htm";
		
		//检测车牌号是否存在
		public final static String CARECKCARNUM=BASEURL+"user/car/check_car_num_is_binded.htm";
		
		//添加开发票信息
		public final static String INVOICEMONEYADD=BASEURL+"invoice/add.htm";
		
		//查看OBD信息
		public final static String GOLOCARQUERYOBD=BASEURL+"golo/user/car/query_car_obd_info.htm";
		
		//更新车辆信息数据
		public final static String CARADDUPDATE=BASEURL+"user/car/update.htm";
		//解绑车牌, 就是删除
		public final static String CARADDUNBIND=BASEURL+"user/car/unbind.htm";
		//添加用户申诉
		public final static String CARADDAPPEAL=BASEURL+"user/car/appeal/add.htm";
		/**
		 * 车辆信息
		 */
		public final static String CARINFO=BASEURL+"user/car/get.htm";
		
		
		//查询行程列表
		public final static String GOLOQUERYTRIPLIST=BASEURL+"golo/user/car/query_trip_list.htm";
		//品牌id
		public final static String BRANDID=BASEURL+"basic/data/item/query_list.htm";
		//查询停车GPS经纬度部分
		public final static String GOLOQUERY_GPS_INFO=BASEURL+"golo/user/car/query_gps_info_list.htm";
		//查询可邀请的车位列表
		public final static String PARKQUERY_CAN_INVITE_LIST=BASEURL+"park/query_can_invite_list.htm";
		/**
		 * 获取账户余额
		 */
		public final static String BALANCEQUE=BASEURL+"wallet/get_balance.htm";
		
		//用户普通停车记录
		public final static String PARKQUERY=BASEURL+"park/query_list.htm";
		//新增邀请求车位(用于用户车位求租中)
		public final static String INVITEADD=BASEURL+"invite/add.htm";
		//邀请求车位列表(用于用户车位求租中)
		public final static String INVITEALIST=BASEURL+"invite/query_list.htm";
		//查询用户车位优惠券
		public final static String PARKCOUPON=BASEURL+"user/park/coupon/query_list.htm";
		//支付宝充值
		public final static String ALIPAY=BASEURL+"alipay/recharge/alipay_recharge_2_self.htm";
		//微信充值
		public final static String WEIXINPAY=BASEURL+"weixin/recharge/wei_xin_recharge_2_self.htm";
		
	}
	/**
	 * 用户地址
	 * 
	 */
	public static class PersonUrl {
		/**
		 * 查询
		 */
		public final static String USERADDRQUERY_LIST = BASEURL + "user/addr/query_list.htm";
		/**
		 * 添加用户地址
		 */
		public final static String USERADDRADD = BASEURL + "user/addr/add.htm";
		/**
		 * 修改地址
		 */
		public final static String USERADDRUPDATE = BASEURL + "user/addr/update.htm";
		/**
		 * 删除地址
		 */
		public final static String USERADDRDELETE = BASEURL + "user/addr/delete.htm";
		/**
		 * 设置默认地址
		 */
		public final static String USERADDRT_DEFAULT_ADDR = BASEURL + "user/addr/set_default_addr.htm";
		
	}
}
