/*
 * Holds app-wide feature switches and environment settings, each copied from BuildConfig when the
 * class loads. It also provides helpers that choose the IM and push SDK type and the push room ID
 * for the current environment. getPushRoomId combines the environment model from BaseApplication
 * with getPushType to pick one of several fixed IDs.
 */
package com.mitebex.mobile.xmsport.utils;

import com.mitebex.mobile.BuildConfig;
import com.mitebex.mobile1.common.baseapp.BaseApplication;
import com.mitebex.mobile1.common.im.ThirdImClient;

/**
 *       App的开关、环境配置
 */
public class AppConfig {

    /**
     * @describe : 决定体育功能开关。True：开；False：关
     */
    public static boolean SCORE_SWITCH = BuildConfig.SCORE_SWITCH;

    /**
     * @describe : 决定社区功能开关。True：开；False：关
     */
    public static boolean COMMUNITY_SWITCH = BuildConfig.COMMUNITY_SWITCH;

    /**
     * @describe : 决定数据库功能开关。True：开；False：关
     */
    public static boolean DATALIB_SWITCH = BuildConfig.DATALIB_SWITCH;

    /**
     * @describe : 决定资讯功能开关。True：开；False：关
     */
    public static boolean NEWS_SWITCH = BuildConfig.NEWS_SWITCH;

    /**
     * @describe : 决定个人中心功能开关。True：开；False：关
     */
    public static boolean USER_SWITCH = BuildConfig.USER_SWITCH;

    /**
     * @describe : 决定直播间功能开关。True：开；False：关
     */
    public static boolean LIVE_SWITCH = BuildConfig.LIVE_SWITCH;

    /**
     * @describe : 环境切换
     */
    public static int ENV_DEVELOP = BuildConfig.ENV_DEVELOP;

    /**
     * @describe : 决定环境切换功能的开关视图是否可见
     */
    public static boolean ENV_SWITCH = BuildConfig.ENV_SWITCH;

    /**
     * @describe : 日志开关
     */
    public static boolean ENV_LOG = BuildConfig.ENV_LOG;

    /**
     * @describe : 获取当前项目使用的IM SDK类型
     */
    public static int getIMType(){
        // This always returns ThirdImClient.RongYunIM, whatever the build or environment.
        return ThirdImClient.RongYunIM;
    }

    /**
     * @describe : 根据当前环境获取IM的推送房间
     */
    public static Long getPushRoomId(BaseApplication baseApplication){
        // Each environment model from 1 to 4 has its own pair of IDs, and any other value uses the
        // same pair as 4. Within a pair, the first ID applies only when getPushType() equals
        // ThirdImClient.NIM.
        if (baseApplication.getCurrentEnvModel() == 1){

            if (ThirdImClient.NIM==getPushType()){
                return 127334114L;
            }else{
                return 23099246L;
            }

        }else if (baseApplication.getCurrentEnvModel() == 2){

            if (ThirdImClient.NIM==getPushType()){
                return 127334114L;
            }else{
                return 23099247L;
            }

        }else if (baseApplication.getCurrentEnvModel() == 3){

            if (ThirdImClient.NIM==getPushType()){
                return 127320740L;
            }else{
                return 23468176L;
            }

        }else if (baseApplication.getCurrentEnvModel() == 4){

            if (ThirdImClient.NIM==getPushType()){
                return 127331261L;
            }else{
                return 23468269L;
            }

        }else{
            if (ThirdImClient.NIM==getPushType()){
                return 127331261L;
            }else{
                return 23468269L;
            }
        }

    }

    /**
     * @describe : 获取当前项目使用的推送 SDK类型
     */
    public static int getPushType(){
        // This returns the same ThirdImClient.RongYunIM constant as getIMType, and getPushRoomId
        // compares it against NIM.
        return  ThirdImClient.RongYunIM ;
    }

}
