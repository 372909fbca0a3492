/*
 * Declares the Retrofit endpoints for the watch companion app's cloud service, along with fixed
 * web page and resource addresses. Each method describes one HTTP call and returns an RxJava
 * Observable that emits the parsed reply: BaseResponseEntity wraps single results and
 * BaseListResponseEntity wraps lists. Relative paths resolve against the base URL of the Retrofit
 * instance that builds the implementation. Methods taking an @Url parameter go to whatever
 * absolute address the caller passes. Most health-data endpoints come in upload and download pairs
 * that take a caller-built RequestBody, so the JSON layout of each payload is decided by the
 * caller, not here.
 */
package com.lw.commonsdk.data;

import com.lw.commonsdk.contracts.request.FissionOtaVersion;
import com.lw.commonsdk.contracts.request.OtaInfo;
import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.BleDeviceEntity;
import com.lw.commonsdk.entities.ConnectDeviceEntity;
import com.lw.commonsdk.entities.DialBinEntity;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.commonsdk.entities.FileEntity;
import com.lw.commonsdk.entities.FissionOtaEntity;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.entities.RequestBodyEntity;
import com.lw.commonsdk.entities.RequestWatchDataEntity;
import com.lw.commonsdk.entities.ResourceFileEntity;
import com.lw.commonsdk.entities.SportPushEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.entities.WeChatLoginEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.MedalEntity;
import com.lw.commonsdk.gen.MedalModel;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.utils.LinWearUtil;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The constants below are implicitly public static final, so they are computed once, when the
 * interface is first initialized, and are shared by every caller.
 */
public interface WebApi {
    /**
     * The side parameter is 2 when LinWearUtil.isForeign() returns true and 1 otherwise. Because
     * this is not a compile-time constant, the choice is made once at interface initialization,
     * and a later change in isForeign's result does not change this string.
     */
    String AGREEMENT = "https://api.wearcloud.example/manual/regAgreementCustom?appType=10&side=" + (LinWearUtil.isForeign() ? 2 : 1);

    /**
     * Same mapping as AGREEMENT, written with the condition negated: not foreign gives side=1 and
     * foreign gives side=2. Both strings are fixed at interface initialization.
     */
    String PRIVACY = "https://api.wearcloud.example/manual/privacyPolicyCustom?appType=10&side=" + (!LinWearUtil.isForeign() ? 1 : 2);

    /**
     * Ends with an empty innerType= query value, so callers must append the type themselves, for
     * example GUIDE + type, to get a complete address.
     */
    String GUIDE = "https://api.wearcloud.example/manual/videoGuide?appType=10&innerType=";

    String SPORT_SHARE_BG_URL = "https://file.ota.wearcloud.example/resource/sportSharing.zip";

    /**
     * FAQ, DELETE_POLICY and BG_SETTING are complete page addresses, not Retrofit paths. Unlike
     * AGREEMENT and PRIVACY, they carry no side parameter, so the same address is used whatever
     * isForeign returns.
     */
    String FAQ = "https://api.wearcloud.example/api/v2/faq?appType=10";

    String DELETE_POLICY = "https://api.wearcloud.example/api/v2/user/account/deletePolicy";

    /**
     * Has no query string at all, unlike the manual pages above that carry appType.
     */
    String BG_SETTING="https://api.wearcloud.example/manual/preservation";

    /**
     * 获取固件ota升级信息
     */
    @POST("/api/v2/ota")
    Observable<BaseResponseEntity<OtaEntity>> getOta(@Body OtaInfo otaInfo);

    /**
     * 分裂版本获取OTA升级配置
     */
    @POST("/api/v2/ota/fission")
    Observable<BaseResponseEntity<FissionOtaEntity>> getFissionOta(@Body FissionOtaVersion version);

    /**
     * 获取设备列表
     */
    @GET("/watch/classify/list")
    Observable<BaseListResponseEntity<ConnectDeviceEntity>> getDeviceList(@Query("appType") int appType
            , @Query("target") String siteNum);

    /**
     * 获取表盘类型
     */
    @POST("/api/v2/plate/classify")
    Observable<BaseListResponseEntity<WatchFaceEntity>> getDialClassify(@Body RequestBody requestBody);

    /**
     * 获取表盘信息的集合
     */
    @POST("/api/v2/plate/classifyTotal")
    Observable<BaseListResponseEntity<DialClassifyEntity>> getDialClassifyTotal(@Body RequestBody requestBody);

    /**
     * 提交运动数据到服务器
     */
    @POST("/api/v2/watch/data/upload/sport")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadSport(@Body RequestBody requestBody);

    /**
     * 提交SportFlagEntity到服务器
     */
    @POST("/api/v2/watch/data/upload/sportsTarget")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadSportFlag(@Body RequestBody requestBody);

    /**
     * 获取运动记录
     */
    @POST("/api/v2/watch/data/download/sport")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncSport(@Body RequestBody requestBody);

    /**
     * Download counterpart of uploadSportFlag: it posts to the sportsTarget download path and,
     * like the other sync calls, returns a list of RequestBodyEntity built from a caller-supplied
     * RequestBody.
     */
    @POST("/api/v2/watch/data/download/sportsTarget")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncSportFlag(@Body RequestBody requestBody);

    //上传运动步数
    @POST("/api/v2/watch/data/upload/step")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadStep(@Body RequestBody requestBody);

    //上传睡眠
    @POST("/api/v2/watch/data/upload/sleep")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadSleep(@Body RequestBody requestBody);

    //上传体重
    @POST("/api/v2/watch/data/upload/weight")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadWeight(@Body RequestBody requestBody);

    //上传压力
    @POST("/api/v2/watch/data/upload/pressure")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadStress(@Body RequestBody requestBody);

    //上传血压
    @POST("/api/v2/watch/data/upload/bp")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadBp(@Body RequestBody requestBody);

    //上传血氧
    @POST("/api/v2/watch/data/upload/bo")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadBo(@Body RequestBody requestBody);

    //上传心率
    @POST("/api/v2/watch/data/upload/heartRate")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadHeartRate(@Body RequestBody requestBody);

    /**
     * Deletion endpoints return a raw BaseResponseEntity with no type argument, so no data payload
     * is parsed into a typed field. The request body format is set by the caller.
     */
    @POST("/api/v2/watch/data/delete/sport")
    Observable<BaseResponseEntity> deleteSport(@Body RequestBody requestBody);

    //获取运动步数
    @POST("/api/v2/watch/data/download/step")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncStep(@Body RequestBody requestBody);

    //获取睡眠
    @POST("/api/v2/watch/data/download/sleep")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncSleep(@Body RequestBody requestBody);

    //获取压力
    @POST("/api/v2/watch/data/download/pressure")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncStress(@Body RequestBody requestBody);

    //获取体重
    @POST("/api/v2/watch/data/download/weight")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncWeight(@Body RequestBody requestBody);

    //获取心率
    @POST("/api/v2/watch/data/download/heartRate")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncHeartRate(@Body RequestBody requestBody);

    //获取血压
    @POST("/api/v2/watch/data/download/bp")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncBp(@Body RequestBody requestBody);

    //获取血氧
    @POST("/api/v2/watch/data/download/bo")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncBo(@Body RequestBody requestBody);

    //获取watchData
    @POST("/api/v2/watch/data/download/watchData")
    Observable<BaseResponseEntity<RequestWatchDataEntity>> syncWatchData();

    /*上传女性生理期历史数据*/
    @POST("/api/v2/watch/data/upload/periodCycle")
    Observable<BaseListResponseEntity<RequestBodyEntity>> uploadPeriodCycle(@Body RequestBody requestBody);

    /*获取女性生理期历史数据*/
    @POST("/api/v2/watch/data/download/periodCycle")
    Observable<BaseListResponseEntity<RequestBodyEntity>> syncPeriodCycle(@Body RequestBody requestBody);

    /**
     * Posts to the blood-oxygen delete path, which pairs with uploadBo and syncBo on the same data
     * type. It returns only the untyped wrapper.
     */
    @POST("/api/v2/watch/data/delete/bo")
    Observable<BaseResponseEntity> deleteManuallyBo(@Body RequestBody requestBody);

    /**
     * Heart-rate counterpart of deleteManuallyBo, pairing with uploadHeartRate and syncHeartRate.
     * It posts to the heartRate delete path.
     */
    @POST("/api/v2/watch/data/delete/heartRate")
    Observable<BaseResponseEntity> deleteManuallyHeart(@Body RequestBody requestBody);

    /**
     * 上传logfile
     */
    @Multipart
    @POST("/upload/logfile")
    Observable<BaseResponseEntity<FileEntity>> uploadFile(@Query("uploadType") int uploadType, @Part MultipartBody.Part file);

    /**
     * 登录
     */
    @POST("/api/v2/user/login")
    Observable<BaseResponseEntity<UserInfoEntity>> login(@Body RequestBody requestBody);

    /**
     * 忘记密码后修改
     */
    @POST("/api/v2/user/forgetPwd")
    Observable<BaseResponseEntity> changePassword(@Body RequestBody requestBody);

    /**
     * 发送验证码
     */
    @POST("/api/v2/user/sendCaptcha")
    Observable<BaseResponseEntity> sendCode(@Body RequestBody requestBody);

    /**
     * 检查验证码
     */
    @POST("/api/v2/user/checkCaptcha")
    Observable<BaseResponseEntity> checkCode(@Body RequestBody requestBody);

    /**
     * 注册接口
     */
    @POST("/api/v2/user/register")
    Observable<BaseResponseEntity<UserInfoEntity>> register(@Body RequestBody requestBody);

    /**
     * Uses the same body type and the same UserInfoEntity result as register, so a caller can
     * handle a reply from either path with one code path. Only the server path differs.
     */
    @POST("/api/v2/user/registerExt")
    Observable<BaseResponseEntity<UserInfoEntity>> registerExt(@Body RequestBody requestBody);

    /**
     * 三方登录
     */
    @POST("/api/v2/user/thirdLogin")
    Observable<BaseResponseEntity<UserInfoEntity>> thirdLogin(@Body RequestBody requestBody);

    /**
     * 验证账号密码是否正确
     */
    @POST("/api/v2/user/checkPwd")
    Observable<BaseResponseEntity> checkAccountPwd(@Body RequestBody requestBody);

    /**
     * Unlike the other user calls, this takes a typed UpdateUserInfo object. Retrofit turns it
     * into the body with whatever converter the Retrofit instance is configured with, instead of
     * receiving a prebuilt RequestBody.
     */
    @POST("/api/v2/user/profile/update")
    Observable<BaseResponseEntity> updateUserInfo(@Body UpdateUserInfo requestBody);

    /**
     * 获取用户token
     */
    @POST("/api/v2/token/refresh")
    Observable<BaseResponseEntity<UserInfoEntity>> getToken(@Body RequestBody requestBody);

    /**
     * 微信授权
     */
    @GET
    Observable<WeChatLoginEntity> weChatOAuth2(@Url String url, @Query("appid") String appidParams, @Query("secret") String secret
            , @Query("code") String codeParams, @Query("grant_type") String type);

    /**
     * 微信用户详情
     */
    @GET
    Observable<WeChatLoginEntity> weChatUserDetails(@Url String url, @Query("access_token") String accessTokenParams, @Query("openid") String openidParams);

    /**
     * 下载文件
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取接口配置
     */
    @POST("/watch/funcConfig")
    Observable<BaseListResponseEntity<CommonConfigEntity>> getConfig(@Body RequestBody requestBody);

    /**
     * 获取表盘
     */
    @POST("/platePush/list")
    Observable<BaseListResponseEntity<WatchFaceEntity>> getWatchFace(@Body RequestBody requestBody);

    /**
     * 获取运动推送列表
     */
    @POST("/api/v2/sportPush/list")
    Observable<BaseListResponseEntity<SportPushEntity>> getSportPush(@Body RequestBody requestBody);

    //删除账号
    @POST("/api/v2/user/account/delete")
    Observable<BaseListResponseEntity<CommonConfigEntity>> deleteAccount(@Body RequestBody requestBody);

    /**
     * 获取权益码列表
     */
    @POST("/api/v2/user/medalFile/list")
    Observable<BaseListResponseEntity<MedalModel>> getMedalList(@Body RequestBody requestBody);

    /**
     * 获取我的权益码列表
     */
    @POST("/api/v2/user/medalFile/current")
    Observable<BaseListResponseEntity<MedalEntity>> getMineMedalList(@Body RequestBody requestBody);

    /**
     * 获取设备配置
     */
    @GET("/btConfig")
    Observable<BaseListResponseEntity<BleDeviceEntity>>getBleDevice(@Query("appType") int appType);

    /**
     * 点击生成我的权益码
     */
    @POST("/api/v2/user/medalFile/create")
    Observable<BaseResponseEntity>createMedal(@Body RequestBody requestBody);

    //获取天气数据
    @GET("/weather/forecast")
    Observable<BaseResponseEntity<WeatherEntity>> getWeather(@Query("lng") String lng, @Query("lat") String lat);

    /**
     * 反馈
     */
    @POST("/person/feedback")
    Observable<BaseResponseEntity>feedback(@Body RequestBody requestBody);

    /**
     * 获取反馈记录
     */
    @GET("/person/feedback/list")
    Observable<BaseListResponseEntity<FeedbackRecordModel>>getFeedbackRecord();

    /**
     * 获取自定义表盘信息
     */
    @GET("/dial/custom")
    Observable<BaseListResponseEntity<DialBinEntity>> getCustomDial(@Query("sdkType") int sdkType
            , @Query("lcd") String lcd, @Query("version") String version);

    //获取资源文件
    @POST("/api/v2/app/resourceFile")
    Observable<BaseListResponseEntity<ResourceFileEntity>> getResourceFile(@Body RequestBody requestBody);
}
