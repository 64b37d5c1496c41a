/*
 * Holds shared text values, each made by one call to IStringProcessorImpl.decrypt in the class's
 * static initializer, so the values exist only after the JVM first initializes StringChartEncrypt.
 * Callers read the public fields directly or through the two accessors at the end, each of which
 * returns the current value of one field. Every declared member is static and no field is final,
 * so any code in the program can replace a value after loading, and later readers will see the
 * replacement.
 */
package com.mitebex.mobile1.common.api.encrypt;

import com.mitebex.mobile.IStringProcessorImpl;

/**
 * String constants decoded through IStringProcessorImpl when the class loads.
 */
public class StringChartEncrypt {
	
	/**
	 * Static initializers run once, top to bottom in source order, the first time any field or
	 * method here is used. The JVM locks class initialization, so every thread sees these first
	 * values once it completes. If any decrypt call throws, initialization stops there. The first
	 * user gets ExceptionInInitializerError and later users get NoClassDefFoundError, so no field
	 * of the class is usable.
	 */
	public static String m_package_1 = IStringProcessorImpl.decrypt("", "");
	public static String m_package_2 = IStringProcessorImpl.decrypt("", "");
	public static String m_package_3 = IStringProcessorImpl.decrypt("", "");
	public static String m_package_4 = IStringProcessorImpl.decrypt("", "");
	public static String m_package_5 = IStringProcessorImpl.decrypt("", "");
	
	/**
	 * Each value comes from a method call, so none is a compile-time constant. Other classes
	 * therefore read these fields at run time and never get a copy inlined when they compile,
	 * which is why reassigning a field here affects every reader.
	 */
	public static String aidh = IStringProcessorImpl.decrypt("", "");
	public static String da_x_q = IStringProcessorImpl.decrypt("", "");
	public static String j_cai = IStringProcessorImpl.decrypt("", "");
	
	public static String o_z = IStringProcessorImpl.decrypt("", "");
	
	public static String rang_q = IStringProcessorImpl.decrypt("", "");

	public static String p_l = IStringProcessorImpl.decrypt("", "");
	public static String p_kou = IStringProcessorImpl.decrypt("", "");
	
	public static String hong_d = IStringProcessorImpl.decrypt("", "");
	public static String sh_pan = IStringProcessorImpl.decrypt("", "");
	public static String x_pan = IStringProcessorImpl.decrypt("", "");
	public static String chuan_2_1 = IStringProcessorImpl.decrypt("", "");
	public static String ou_p = IStringProcessorImpl.decrypt("", "");
	public static String sh_p_fu = IStringProcessorImpl.decrypt("", "");
	public static String rang_f = IStringProcessorImpl.decrypt("", ""); 
	public static String da_x = IStringProcessorImpl.decrypt("", ""); 
	public static String zh_sh = IStringProcessorImpl.decrypt("", ""); 	
	/**
	 * Whatever decrypt returns, null included, is stored as is, since nothing here checks or trims
	 * the result. Code that uses a field as text must cope with whatever the processor gives back,
	 * and the accessors below pass the same value on.
	 */
	public static String HIGHLIGHT_KEYWORD = IStringProcessorImpl.decrypt("", "");
	public static String ou_p_zh_p = IStringProcessorImpl.decrypt("", "");
	/**
	 * These fields are neither final nor volatile. An assignment such as StringChartEncrypt.win =
	 * x from anywhere replaces the value for all later readers, but a write made after
	 * initialization has no guaranteed visibility to other threads without outside
	 * synchronization.
	 */
	public static String win = IStringProcessorImpl.decrypt("", "");
	public static String loss = IStringProcessorImpl.decrypt("", "");
	public static String info_ods_feature = IStringProcessorImpl.decrypt("", "");	
	public static String ou_z_z_shu = IStringProcessorImpl.decrypt("", "");
	public static String rang_q_zhi_s = IStringProcessorImpl.decrypt("", "");
	public static String da_x_zh_sh = IStringProcessorImpl.decrypt("", "");
	/**
	 * These ID_ fields are ordinary strings with no uniqueness rule. Nothing here stops two of
	 * them from holding equal text, so code that keys maps or switches on them must not assume
	 * distinct values.
	 */
	public static String ID_PanLu = IStringProcessorImpl.decrypt("", "");
	public static String ID_FaPai = IStringProcessorImpl.decrypt("", "");
	public static String ID_jQ_Time = IStringProcessorImpl.decrypt("", "");
	public static String ID_JQ_Num = IStringProcessorImpl.decrypt("", "");
	public static String ID_DaX = IStringProcessorImpl.decrypt("", "");
	public static String ID_RQ = IStringProcessorImpl.decrypt("", "");
	public static String ID_OZ = IStringProcessorImpl.decrypt("", "");
	/**
	 * The BottomWord fields share a numbered prefix but are independent values. Nothing here
	 * groups them into an array, so code that wants them in order must name each one, and adding
	 * an eighth means declaring another field.
	 */
	public static String BottomWord01 = IStringProcessorImpl.decrypt("", ""); 
	public static String BottomWord02 = IStringProcessorImpl.decrypt("", ""); 
	public static String BottomWord03 = IStringProcessorImpl.decrypt("", ""); 
	public static String BottomWord04 = IStringProcessorImpl.decrypt("", ""); 
	public static String BottomWord05 = IStringProcessorImpl.decrypt("", ""); 
	public static String BottomWord06 = IStringProcessorImpl.decrypt("", ""); 
	public static String BottomWord07 = IStringProcessorImpl.decrypt("", ""); 
	public static String rang_q_zh_p = IStringProcessorImpl.decrypt("", "");
	public static String da_x_zh_p = IStringProcessorImpl.decrypt("", "");
	public static String basketball_tip = IStringProcessorImpl.decrypt("", "");
	public static String ou_z_z_sh = IStringProcessorImpl.decrypt("", "");
	public static String football_tip = IStringProcessorImpl.decrypt("", "");
	public static String rang_q_fen_bu = IStringProcessorImpl.decrypt("", "");
	public static String info_play_have_change = IStringProcessorImpl.decrypt("", "");
	public static String ch_p = IStringProcessorImpl.decrypt("", "");
	public static String score_zhu_liu_company = IStringProcessorImpl.decrypt("", "");
	public static String score_30_company = IStringProcessorImpl.decrypt("", "");
	public static String ch_p_tips = IStringProcessorImpl.decrypt("", "");
	public static String bt = IStringProcessorImpl.decrypt("", "");
	public static String wlxer = IStringProcessorImpl.decrypt("", "");
	public static String acai = IStringProcessorImpl.decrypt("", "");
	public static String jbbo = IStringProcessorImpl.decrypt("", "");
	public static String hg_hg = IStringProcessorImpl.decrypt("", "");
	public static String tx = IStringProcessorImpl.decrypt("", "");
	public static String hbl = IStringProcessorImpl.decrypt("", "");
	public static String buy_ball = IStringProcessorImpl.decrypt("", "");
	public static String user_wallet_money_hint = IStringProcessorImpl.decrypt("", "");
	public static String user_buy_live_ball_money = IStringProcessorImpl.decrypt("", "");
	public static String pt = IStringProcessorImpl.decrypt("", "");
	public static String play = IStringProcessorImpl.decrypt("", "");
	public static String  mtl_publish_toast_choice_play= IStringProcessorImpl.decrypt("", "");
	public static String  info_play_distribute= IStringProcessorImpl.decrypt("", "");
	public static String  info_all_play_type= IStringProcessorImpl.decrypt("", "");
	public static String  by_size= IStringProcessorImpl.decrypt("", "");
	public static String  history_same_size= IStringProcessorImpl.decrypt("", "");
	public static String  size_distribution= IStringProcessorImpl.decrypt("", "");
	public static String  score_pan_lu_big_small= IStringProcessorImpl.decrypt("", "");
	public static String  single_double= IStringProcessorImpl.decrypt("", "");
	public static String string_encrypt3 = IStringProcessorImpl.decrypt("", "");
	public static String  string_encrypt6= IStringProcessorImpl.decrypt("", "");
	public static String  user_d_q_chang_xiang= IStringProcessorImpl.decrypt("", "");
	
	public static String  hb= IStringProcessorImpl.decrypt("", "");
	
	public static String  yc02= IStringProcessorImpl.decrypt("", "");
	public static String  yc03= IStringProcessorImpl.decrypt("", "");
	public static String  yc= IStringProcessorImpl.decrypt("", "");
	public static String  yc1= IStringProcessorImpl.decrypt("", "");
	public static String  zc= IStringProcessorImpl.decrypt("", "");
	
	public static String txfs = IStringProcessorImpl.decrypt("", "");
	public static String Look_Ball_Get_Cash = IStringProcessorImpl.decrypt("", "");
	public static String w_fa = IStringProcessorImpl.decrypt("", "");
	public static String xz_wfa = IStringProcessorImpl.decrypt("", "");
	
	public static String BTTING_ITEM_WIN	 = IStringProcessorImpl.decrypt("", "");
	public static String BTTING_ITEM_DRAW	 = IStringProcessorImpl.decrypt("", "");
	public static String BTTING_ITEM_LOSE	 = IStringProcessorImpl.decrypt("", "");
	public static String BTTING_ITEM_OVER = IStringProcessorImpl.decrypt("", "");
	public static String BTTING_ITEM_UNDER	= IStringProcessorImpl.decrypt("", "");
	public static String jishipan =IStringProcessorImpl.decrypt("", "");
	public static String chishipan = IStringProcessorImpl.decrypt("", "");
	public static String tz1 = IStringProcessorImpl.decrypt("","");
	
	public static String banlu_dx = IStringProcessorImpl.decrypt("", "");
	
	public static String url_qiu = IStringProcessorImpl.decrypt("", "");
	public static String url_qiu2 = IStringProcessorImpl.decrypt("", "");
	
	public static String tz = IStringProcessorImpl.decrypt("", "");
	public static String bting = IStringProcessorImpl.decrypt("", "");
	public static String cancelBting = IStringProcessorImpl.decrypt("", "");
	public static String bttingList = IStringProcessorImpl.decrypt("", "");
	
	public static String dd = IStringProcessorImpl.decrypt("", "");
	public static String qd = IStringProcessorImpl.decrypt("", "");
	public static String qx = IStringProcessorImpl.decrypt("", "");
	public static String hp = IStringProcessorImpl.decrypt("", "");
	public static String dy = IStringProcessorImpl.decrypt("", "");
	public static String tk = IStringProcessorImpl.decrypt("", "");
	public static String rtk = IStringProcessorImpl.decrypt("", "");
	public static String wj = IStringProcessorImpl.decrypt("", "");
	
	public static String jq = IStringProcessorImpl.decrypt("", "");
	
	public static String js = IStringProcessorImpl.decrypt("", "");
	
	public static String st = IStringProcessorImpl.decrypt("", "");
	public static String fh = IStringProcessorImpl.decrypt("", "");
	public static String fhl = IStringProcessorImpl.decrypt("", "");
	public static String sl = IStringProcessorImpl.decrypt("", "");
	public static String pts = IStringProcessorImpl.decrypt("", "");
	
	public static String jc = IStringProcessorImpl.decrypt("", "");
	
	public static String wd = IStringProcessorImpl.decrypt("", "");
	public static String queryWdInfo = IStringProcessorImpl.decrypt("", "");
	
	public static String wdList = IStringProcessorImpl.decrypt("", "");
	public static String gsing = IStringProcessorImpl.decrypt("", "");
	public static String gsingId = IStringProcessorImpl.decrypt("", "");
	public static String gs = IStringProcessorImpl.decrypt("", "");
	
	/**
	 * Reordering these declarations is harmless as long as no initializer reads another field of
	 * this class, and none does now. An initializer that did would see null for any field declared
	 * below it, because static fields are assigned in source order.
	 */
	public static String ods = IStringProcessorImpl.decrypt("", "");
	public static String loOdsData = IStringProcessorImpl.decrypt("", "");
	public static String queryOdsBook = IStringProcessorImpl.decrypt("", "");
	public static String getOds = IStringProcessorImpl.decrypt("", "");
	public static String getOdsLog = IStringProcessorImpl.decrypt("", "");
	public static String compareOds = IStringProcessorImpl.decrypt("", "");
	
	public static String fkhd = IStringProcessorImpl.decrypt("", "");
	public static String cowml = IStringProcessorImpl.decrypt("", "");
	
	public static String qq = IStringProcessorImpl.decrypt("", "");
	
	public static String url_dd = IStringProcessorImpl.decrypt("", "");
	public static String up = IStringProcessorImpl.decrypt("", "");
	public static String up2 = IStringProcessorImpl.decrypt("", "");
	public static String up_id = IStringProcessorImpl.decrypt("", "");
	public static String url_up = IStringProcessorImpl.decrypt("", "");
	public static String url_up2 = IStringProcessorImpl.decrypt("", "");
	public static String url_os = IStringProcessorImpl.decrypt("", "");
	public static String ypl = IStringProcessorImpl.decrypt("", "");
	public static String yp = IStringProcessorImpl.decrypt("", "");
	public static String sp = IStringProcessorImpl.decrypt("", "");
	public static String zp = IStringProcessorImpl.decrypt("", "");
	
	public static String big_q = IStringProcessorImpl.decrypt("", "");
	public static String small_q = IStringProcessorImpl.decrypt("", "");
	
	/**
	 * Returns da_x_q, not da_x, which is a separate field with its own decrypt call. A caller
	 * switching between a direct field read and this accessor must pick the matching field. The
	 * value is read at call time, so any reassignment made earlier is returned.
	 */
	public static String getDxq(){
		return da_x_q;
	}
	
	/**
	 * Reads jc, not j_cai, which is a distinct field with its own decrypt call. Calling this also
	 * triggers class initialization if nothing else has, so it can raise the initialization errors
	 * described above on first use.
	 */
	public static String getJCai(){
		return jc;
	}
	
	
}
