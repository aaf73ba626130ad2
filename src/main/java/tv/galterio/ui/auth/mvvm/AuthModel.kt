/*
 * Wraps the app's sign-in and sign-up REST calls: each public method builds one request model,
 * enqueues it through Retrofit on mApi (or on mSteamApiInterface for Steam), and reports the
 * outcome through an AuthCallback passed with the call. The usual rule is that a 2xx reply whose
 * body has success == 1 goes to the matching onSuccess method, and anything else goes to a failure
 * method with the server's error_message or the localized generic message. A few calls differ:
 * some also treat Constants.USER_NOT_FOUND as success, some accept any 2xx, and some use the
 * numbered or register-specific failure methods. No state is kept between calls besides the two
 * API clients, although resendPhoneNumber reads its id from SharedPrefUtil.
 */
package tv.galterio.ui.auth.mvvm

import android.os.Build
import android.util.Log
import java.util.Locale
import kotlin.KotlinNullPointerException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.AnonymousUserModel
import tv.galterio.data.model.ApiModel.Companion.CheckEmailExistModel
import tv.galterio.data.model.ApiModel.Companion.CreatePasswordModel
import tv.galterio.data.model.ApiModel.Companion.ForgotPassword
import tv.galterio.data.model.ApiModel.Companion.GuestLoginModel
import tv.galterio.data.model.ApiModel.Companion.GuestRegisterModel
import tv.galterio.data.model.ApiModel.Companion.LoginModel
import tv.galterio.data.model.ApiModel.Companion.LoginThroughEmailModel
import tv.galterio.data.model.ApiModel.Companion.RegisterManuallyModel
import tv.galterio.data.model.ApiModel.Companion.RegisterNumberModel
import tv.galterio.data.model.ApiModel.Companion.RegisterThroughEmailModel
import tv.galterio.data.model.ApiModel.Companion.SocialLoginModel
import tv.galterio.data.model.ApiModel.Companion.TestCredentialModel
import tv.galterio.data.model.ApiModel.Companion.VerifyOtpModel
import tv.galterio.data.model.CheckUserNameModel
import tv.galterio.data.response.AnonymousUserData
import tv.galterio.data.response.CheckUserNameResponse
import tv.galterio.data.response.loginByPhone.LoginByPhoneData as RegisteredManuallyData
import tv.galterio.data.response.guestLogin.GuestLoginResponse
import tv.galterio.data.response.guestLogin.GuestRegisterResponse
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.data.response.registerNumberResponse.CreatePasswordData
import tv.galterio.data.response.socialLoginResponse.SteamLoginResponse
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

class AuthModel {
    /**
     * Fully qualified class name, used only as the log tag in anonymousUser; the other methods log
     * under Constants.LOG_KEY or a literal tag.
     */
    private val TAG = AuthModel::class.java.name
    /**
     * Main API client from Injector; every method except hitSteamLogin goes through it. Because it
     * is a public var, it can be replaced after construction, and each later call uses whatever
     * instance is set at that moment.
     */
    var mApi: ApiInterface = Injector.provideApi()
    /**
     * Separate client used only by hitSteamLogin; its reply type is SteamLoginResponse rather than
     * the DataResponse or BaseResponse envelope the other calls share.
     */
    var mSteamApiInterface: ApiInterface = Injector.provideSteamApi()

    /**
     * Registers the device as an anonymous user from Build fields and reports through
     * onSuccessAnonymousUser. No success flag is checked: any 2xx reply is forwarded as success,
     * whatever its body says.
     */
    fun anonymousUser(countryCode: String, appVersion: String, callback: AuthCallback) {
        // Build.ID falls back to the literal "123" when empty or blank, so the request never
        // carries an empty device id.
        val deviceID: String = if (Build.ID.isEmpty() || Build.ID.isBlank()) "123" else Build.ID
        // An empty language code from CommonMethods becomes "en"; when it is non-empty, the lookup
        // runs a second time to produce the value.
        val languageCode: String = if (CommonMethods.getLanguageCode().isNotEmpty()) CommonMethods.getLanguageCode() else "en"

        Log.e(TAG, "anonymousUser: ${SharedPrefUtil.getInstance().deviceToken}")
        // A blank stored token is replaced by the literal "Abc" before the request is built, so
        // the token field is never blank.
        var deviceToken:String = SharedPrefUtil.getInstance().deviceToken

        if (deviceToken.isBlank()){
            deviceToken = "Abc"
        }

        // The model takes positional arguments, so their order must match the AnonymousUserModel
        // constructor; swapping two String arguments would still compile but send the wrong
        // fields.
        mApi.anonymousUser(
            AnonymousUserModel(
                deviceID,
                countryCode,
                languageCode,
                appVersion,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.SDK_INT.toString(),
                "A",
                deviceToken
            )
        ).enqueue(object : Callback<DataResponse<AnonymousUserData>> {
            override fun onResponse(
                call: Call<DataResponse<AnonymousUserData>>,
                response: Response<DataResponse<AnonymousUserData>>,
            ) {

                if (response.isSuccessful) {
                    callback.onSuccessAnonymousUser(data = response.body()!!)
                } else {
                    // A non-2xx reply reports the literal "Failure", not the localized message
                    // used for a transport error below.
                    callback.onFailure(error = "Failure")
                }
            }

            override fun onFailure(call: Call<DataResponse<AnonymousUserData>>, t: Throwable) {

                // Retrofit calls this when no usable HTTP response arrived, for example on a
                // network error. t is dropped, and the caller only receives the generic localized
                // string.
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Asks the server about userName. Any 2xx reply goes to onSuccessCheckUserName without looking
     * at success, so the decision rests with the callback reading the body.
     */
    fun checkUserName(userName: String, callback: AuthCallback) {
        mApi.checkUserName(CheckUserNameModel(userName))
            .enqueue(object : Callback<DataResponse<CheckUserNameResponse>> {
                override fun onResponse(
                    call: Call<DataResponse<CheckUserNameResponse>>,
                    response: Response<DataResponse<CheckUserNameResponse>>,
                ) {
                    if (response.isSuccessful) {
                        callback.onSuccessCheckUserName(response.body()!!)
                    } else {
                        // The error text is taken from the parsed body when it carries
                        // error_message; otherwise the generic localized message is used.
                        callback.onFailure(error = response.body()?.error?.error_message
                            ?: App.getInstance().getString(R.string.some_error_occurred))
                    }

                }

                override fun onFailure(
                    call: Call<DataResponse<CheckUserNameResponse>>,
                    t: Throwable,
                ) {

                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })
    }

    /**
     * Starts phone login. A body with success == 1 and one with the USER_NOT_FOUND error code both
     * end in onSuccessLogin, so the callback also receives unknown numbers and must tell the two
     * apart from the body. Any other error goes to onFailure.
     */
    fun login(phoneNumber: String, aId: Int, callback: AuthCallback) {
        // cc_code comes from CommonMethods, while lc_code is Locale.displayLanguage, the
        // language's name in the default locale (for example "English"). That differs from the
        // CommonMethods language code sent by anonymousUser.
        mApi.loginByPhone(LoginModel(
            cc_code = CommonMethods.getCountryCode(),
            lc_code = Locale.getDefault().displayLanguage,
            phone_no = phoneNumber,
            a_id = aId.toString()
        )).enqueue(object : Callback<DataResponse<LoginByPhoneData>> {
            override fun onResponse(
                call: Call<DataResponse<LoginByPhoneData>>,
                response: Response<DataResponse<LoginByPhoneData>>,
            ) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.success != null && response.body()!!.success!! == 1) {
                        callback.onSuccessLogin(response.body()!!)
                    } else {
                        if (response.body()!!.error != null) {
                            // An error whose code equals Constants.USER_NOT_FOUND is passed on as
                            // a login success; any other code forwards the body's error_message.
                            if (response.body()!!.error!!.error_code != null && response.body()!!.error!!.error_code == Constants.USER_NOT_FOUND) {
                                callback.onSuccessLogin(response.body()!!)
                            } else {
                                callback.onFailure(response.body()!!.error!!.error_message!!)
                            }
                        } else {
                            // A 2xx body that has neither success == 1 nor an error object gets
                            // the generic message.
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                } else {
                    // Reached for a non-2xx reply or a null body. Retrofit leaves body() null for
                    // non-2xx, so the forced dereference throws and the catch sends the generic
                    // message; text in the error body is not read.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance()
                            .getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<LoginByPhoneData>>, t: Throwable) {

                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Requests a password reset for email. The else branch covers two cases: a non-2xx reply,
     * where body() is null and the generic message goes out, and a 2xx body without success == 1,
     * where the server's error_message is used when present.
     */
    fun forgotPassword(email: String, callback: AuthCallback) {
        mApi.forgotPassword(ForgotPassword(
            user_email = email
        )).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>,
            ) {

                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                    callback.onSuccessForgotPassword(response.body()!!)
                } else {
                    callback.onFailure(response.body()?.error?.error_message
                        ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Uses the same decision table as login: success == 1 or USER_NOT_FOUND go to
     * onSuccessSocialLogin, and other errors go to onFailure. A non-2xx reply or a null body goes
     * straight to the generic message without touching the body.
     */
    fun socialLogin(socialLoginModel: SocialLoginModel, callback: AuthCallback) {
        mApi.socialLogin(socialLoginModel)
            .enqueue(object : Callback<DataResponse<LoginByPhoneData>> {
                override fun onResponse(
                    call: Call<DataResponse<LoginByPhoneData>>,
                    response: Response<DataResponse<LoginByPhoneData>>,
                ) {

                    if (response.isSuccessful && response.body() != null) {
                        Log.e(Constants.LOG_KEY, "social login api response success")
                        if (response.body()!!.success != null && response.body()!!.success!! == 1) {
                            callback.onSuccessSocialLogin(response.body()!!)
                            // This log runs after the callback, so it is skipped if
                            // onSuccessSocialLogin throws.
                            Log.e("socialLogin", "socialLogin:::" + response.body()!!.data)

                        } else {
                            if (response.body()!!.error != null) {
                                if (response.body()!!.error!!.error_code != null && response.body()!!.error!!.error_code == Constants.USER_NOT_FOUND) {
                                    callback.onSuccessSocialLogin(response.body()!!)
                                } else {
                                    // With the safe calls, only the callback itself can throw
                                    // inside this try; a KotlinNullPointerException from it is
                                    // printed and no further failure is reported.
                                    try {
                                        callback.onFailure(response.body()?.error?.error_message
                                            ?: App.getInstance().getString(R.string.some_error_occurred))
                                    } catch (e: KotlinNullPointerException) {

                                        e.printStackTrace()
                                    }


                                }
                            } else {
                                // The body was 2xx but had neither success == 1 nor an error
                                // object, so the safe-call chain yields null and the generic
                                // message is sent.
                                try {
                                    callback.onFailure(response.body()?.error?.error_message
                                        ?: App.getInstance().getString(R.string.some_error_occurred))
                                } catch (e: KotlinNullPointerException) {
                                    e.printStackTrace()
                                }
                            }

                        }
                    } else {
                        callback.onFailure(App.getInstance()
                            .getString(R.string.some_error_occurred))
                    }
                }

                override fun onFailure(call: Call<DataResponse<LoginByPhoneData>>, t: Throwable) {

                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })
    }

    /**
     * Sends a manual sign-up. It writes the current language code into data.lc_code before the
     * request, so the caller's model is changed and any lc_code it held is overwritten.
     */
    fun registeredManually(
        data: RegisterManuallyModel,
        callback: AuthCallback,
    ) {

        data.lc_code = CommonMethods.getLanguageCode()
        CommonMethods.getLanguageCode()

        mApi.registerManually(data)
            .enqueue(object : Callback<DataResponse<RegisteredManuallyData>> {
                override fun onResponse(
                    call: Call<DataResponse<RegisteredManuallyData>>,
                    response: Response<DataResponse<RegisteredManuallyData>>,
                ) {
                    // Success needs a 2xx and success == 1. Otherwise the body's error_message is
                    // tried; if body, error or message is null, the exception is caught and the
                    // generic message is sent. For non-2xx replies body() is always null, so the
                    // generic message is used.
                    if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                        callback.onSuccessRegisteredManually(response.body()!!)
                        Log.e("socialLogin", "socialLoginmanually:::" + response.body()!!.data)
                    } else {
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance()
                                .getString(R.string.some_error_occurred))
                        }
                    }
                }

                override fun onFailure(
                    call: Call<DataResponse<RegisteredManuallyData>>,
                    t: Throwable,
                ) {

                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })
    }

    /**
     * Registers through a social provider with the same SocialLoginModel type that socialLogin
     * takes. There is no USER_NOT_FOUND case here, so any result other than success == 1 is a
     * failure.
     */
    fun socialRegistration(socialLoginModel: SocialLoginModel, callback: AuthCallback) {
        mApi.socialRegister(socialLoginModel)
            .enqueue(object : Callback<DataResponse<LoginByPhoneData>> {
                override fun onResponse(
                    call: Call<DataResponse<LoginByPhoneData>>,
                    response: Response<DataResponse<LoginByPhoneData>>,
                ) {
                    if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                        callback.onSuccessSocialRegister(response.body()!!)
                        Log.e("socialLogin", "socialLogin:::" + response.body()!!.data)
                    } else {
                        callback.onFailure(response.body()?.error?.error_message
                            ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }

                override fun onFailure(call: Call<DataResponse<LoginByPhoneData>>, t: Throwable) {

                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })
    }

    /**
     * Email login reuses onSuccessLogin, the same success method as phone login. It reports every
     * failure, including transport errors, through the two-argument onFailure with apiCode 46.
     */
    fun loginThroughEmail(
        model: LoginThroughEmailModel,
        callback: AuthCallback,
    ) {
        mApi.loginThroughEmail(model)
            .enqueue(object : Callback<DataResponse<LoginByPhoneData>> {
                override fun onResponse(
                    call: Call<DataResponse<LoginByPhoneData>>,
                    response: Response<DataResponse<LoginByPhoneData>>,
                ) {
                    if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                        callback.onSuccessLogin(response.body()!!)
                        Log.e("socialLogin", "socialLoginEmail:::" + response.body()!!.data)
                    } else {
                        callback.onFailure(46, response.body()?.error?.error_message
                            ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }

                override fun onFailure(call: Call<DataResponse<LoginByPhoneData>>, t: Throwable) {
                    callback.onFailure(46,
                        App.getInstance().getString(R.string.some_error_occurred))
                }
            })

    }

    /**
     * Builds the email sign-up request from the arguments and device data. Both server and
     * transport failures go to onFailureRegister instead of onFailure, so registration errors
     * reach a different handler than those of the other methods.
     */
    fun registerUser(
        email: String,
        password: String,
        aId: Int,
        appVersion: String,
        callback: AuthCallback,
    ) {
        // Same empty-to-"en" fallback as anonymousUser; the resolved value is passed in two
        // positions of the model below.
        val languageCode = if (CommonMethods.getLanguageCode()
                .isNotEmpty()
        ) CommonMethods.getLanguageCode() else "en"

        // The arguments are positional. The empty strings, the 1 and login_type = "4" are sent as
        // fixed values whose fields depend on RegisterThroughEmailModel's parameter order, so
        // inserting a parameter there shifts every later value.
        mApi.registerThroughEmail(
            RegisterThroughEmailModel(
                email,
                password,
                aId.toString(),
                CommonMethods.getCountryCode(),
                languageCode,
                appVersion,
                "",
                Build.MANUFACTURER,
                Build.MODEL,
                "",
                "${Build.VERSION.SDK_INT}",
                languageCode,
                "",
                1,
                login_type = "4",
            )
        ).enqueue(object : Callback<DataResponse<LoginByPhoneData>> {
            override fun onResponse(
                call: Call<DataResponse<LoginByPhoneData>>,
                response: Response<DataResponse<LoginByPhoneData>>,
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                    callback.onSuccessRegister(response.body()!!)
                    Log.e("socialLogin", "socialLoginregister:::" + response.body()!!.data)
                } else {
                    callback.onFailureRegister(response.body()?.error?.error_message
                        ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(call: Call<DataResponse<LoginByPhoneData>>, t: Throwable) {

                callback.onFailureRegister(App.getInstance()
                    .getString(R.string.some_error_occurred))
            }
        })

    }

    /**
     * Submits a phone number for registration using the caller's aId and the same cc_code/lc_code
     * rules as login. A 2xx reply with success == 1 goes to onSuccessRegisterNumber.
     */
    fun registerPhoneNumber(phoneNumber: String, aId: Int, callback: AuthCallback) {

        mApi.registerPhoneNumber(RegisterNumberModel(
            cc_code = CommonMethods.getCountryCode(),
            lc_code = Locale.getDefault().displayLanguage,
            phone_no = phoneNumber,
            a_id = aId.toString()
        )).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>,
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                    callback.onSuccessRegisterNumber(response.body()!!)
                } else {
                    callback.onFailure(response.body()?.error?.error_message
                        ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Re-sends the code by repeating the original request: otpUsedFor == 1 replays loginByPhone,
     * and any other value replays registerPhoneNumber. Both read a_id from SharedPrefUtil's
     * anonymousId instead of a parameter, so the stored value at call time is what the server
     * receives. Both report success through onSuccessResendOtp.
     */
    fun resendPhoneNumber(phoneNumber: String, otpUsedFor: Int, callback: AuthCallback) {

        if (otpUsedFor == 1) {
            mApi.loginByPhone(LoginModel(
                cc_code = CommonMethods.getCountryCode(),
                lc_code = Locale.getDefault().displayLanguage,
                phone_no = phoneNumber,
                a_id = "${SharedPrefUtil.getInstance().anonymousId}"
            )).enqueue(object : Callback<DataResponse<LoginByPhoneData>> {
                override fun onResponse(
                    call: Call<DataResponse<LoginByPhoneData>>,
                    response: Response<DataResponse<LoginByPhoneData>>,
                ) {
                    // Unlike login, USER_NOT_FOUND is not accepted here; it goes to onFailure like
                    // any other error, or to the generic message when the body has no
                    // error_message.
                    if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                        // The login reply is a DataResponse, so a BaseResponse is built from the
                        // HTTP status message and true, giving onSuccessResendOtp one type for
                        // both branches.
                        callback.onSuccessResendOtp(BaseResponse(response.message(), true))
                    } else {
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            callback.onFailure(App.getInstance()
                                .getString(R.string.some_error_occurred))
                        }
                    }
                }

                override fun onFailure(call: Call<DataResponse<LoginByPhoneData>>, t: Throwable) {

                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })
        } else {
            mApi.registerPhoneNumber(RegisterNumberModel(
                cc_code = CommonMethods.getCountryCode(),
                lc_code = Locale.getDefault().displayLanguage,
                phone_no = phoneNumber,
                a_id = "${SharedPrefUtil.getInstance().anonymousId}"
            )).enqueue(object : Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>,
                ) {
                    if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                        // The register reply is already a BaseResponse and is forwarded as is.
                        callback.onSuccessResendOtp(response.body()!!)
                    } else {
                        callback.onFailure(response.body()?.error?.error_message
                            ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })
        }


    }

    /**
     * Checks the code for the login flow; source and utm_medium are forwarded unchanged in
     * VerifyOtpModel. The reply carries LoginByPhoneData, whereas verifyRegisterOtpCode gets a
     * bare BaseResponse.
     */
    fun verifyOtpCode(
        aId: Int,
        phoneNumber: String,
        otpCode: String,
        source: String,
        utm_medium: String,
        callback: AuthCallback,
    ) {
        mApi.verifyOtpCode(VerifyOtpModel(
            a_id = aId,
            phone_no = phoneNumber,
            code = otpCode,
            utm_medium = utm_medium,
            source = source
        )).enqueue(object : Callback<DataResponse<LoginByPhoneData>> {
            override fun onResponse(
                call: Call<DataResponse<LoginByPhoneData>>,
                response: Response<DataResponse<LoginByPhoneData>>,
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                    callback.onSuccessVerifyOtp(response.body()!!)
                } else {
                    callback.onFailure(response.body()?.error?.error_message
                        ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(call: Call<DataResponse<LoginByPhoneData>>, t: Throwable) {

                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Register-flow counterpart of verifyOtpCode: it sends the same model and fields to
     * verifyRegisterOtpCode and routes success to onSuccessVerifyRegisterOtp.
     */
    fun verifyRegisterOtpCode(
        aId: Int,
        phoneNumber: String,
        otpCode: String,
        source: String,
        utm_medium: String,
        callback: AuthCallback,
    ) {
        mApi.verifyRegisterOtpCode(VerifyOtpModel(
            a_id = aId,
            phone_no = phoneNumber,
            code = otpCode,
            utm_medium = utm_medium,
            source = source
        )).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>,
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                    callback.onSuccessVerifyRegisterOtp(response.body()!!)
                } else {
                    callback.onFailure(response.body()?.error?.error_message
                        ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Sets the password for a phone number. Here a_id is sent as a String, while VerifyOtpModel
     * takes aId as an Int.
     */
    fun createPassword(password: String, phoneNumber: String, aId: Int, callback: AuthCallback) {
        mApi.createPassword(CreatePasswordModel(
            phone = phoneNumber,
            password = password,
            a_id = aId.toString()
        )).enqueue(object : Callback<DataResponse<CreatePasswordData>> {
            override fun onResponse(
                call: Call<DataResponse<CreatePasswordData>>,
                response: Response<DataResponse<CreatePasswordData>>,
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                    callback.onSuccessCreatePassword(response.body()!!)
                } else {
                    callback.onFailure(response.body()?.error?.error_message
                        ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(call: Call<DataResponse<CreatePasswordData>>, t: Throwable) {

                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Passes the caller-built model through unchanged and routes a body with success == 1 to
     * onSuccessTestLogin. Failures follow the error_message-or-generic rule.
     */
    fun loginWithTestCredentials(model: TestCredentialModel, callback: AuthCallback) {
        mApi.loginWithTestCredentials(model)
            .enqueue(object : Callback<DataResponse<LoginByPhoneData>> {
                override fun onResponse(
                    call: Call<DataResponse<LoginByPhoneData>>,
                    response: Response<DataResponse<LoginByPhoneData>>,
                ) {
                    if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                        callback.onSuccessTestLogin(response.body()!!)
                    } else {
                        callback.onFailure(response.body()?.error?.error_message
                            ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }

                override fun onFailure(call: Call<DataResponse<LoginByPhoneData>>, t: Throwable) {

                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })
    }

    /**
     * Every failure, including transport errors, reports apiCode 45 through the two-argument
     * onFailure. For non-2xx replies body() is null, so the forced chain throws and the catch
     * sends the generic message.
     */
    fun checkEmailExist(
        model: CheckEmailExistModel,
        callback: AuthCallback,
    ) {
        mApi
            .checkEmailExist(model)
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>,
                ) {
                    if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success!! == 1) {
                        callback.onSuccessCheckEmailExist(response.body()!!)
                    } else {
                        try {
                            callback.onFailure(45, response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            callback.onFailure(45,
                                App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    callback.onFailure(45, App.getInstance().getString(R.string.some_error_occurred))
                }
            }
            )
    }

    /**
     * Fetches Steam user data for steamId through mSteamApiInterface. Any 2xx reply counts as
     * success and its body is passed on unchecked; in the non-2xx case both the try and the catch
     * send the same generic message.
     */
    fun hitSteamLogin(callback: AuthCallback, steamId: String) {
        mSteamApiInterface
            .getSteamUserData(steamId = steamId)
            .enqueue(
                object : Callback<SteamLoginResponse> {
                    override fun onResponse(
                        call: Call<SteamLoginResponse>,
                        response: Response<SteamLoginResponse>,
                    ) {
                        if (response.isSuccessful) {
                            Log.e(Constants.LOG_KEY, "onResponse: steam login success")
                            callback.onSteamLoginSuccess(response.body()!!)
                        } else {
                            try {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            } catch (e: Exception) {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }
                        }
                    }

                    override fun onFailure(call: Call<SteamLoginResponse>, t: Throwable) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            )
    }

    /**
     * Registers a guest. Every failure path calls CommonMethods.hideProgress() before onFailure;
     * the success path does not call it.
     */
    fun hitGuestRegister(socialLoginModel: GuestRegisterModel, callback: AuthCallback) {
        mApi.guestRegister(socialLoginModel).enqueue(object : Callback<GuestRegisterResponse> {
            override fun onResponse(
                call: Call<GuestRegisterResponse>,
                response: Response<GuestRegisterResponse>,
            ) {
                if (response.isSuccessful) {
                    // success is compared directly with 1, so a null success counts as failure.
                    if (response.body()!!.success == 1)
                        callback.onSuccessGuestRegister(response.body()!!)
                    else {
                        CommonMethods.hideProgress()
                        // Safe calls are used, so a missing error or message is passed on as the
                        // generic message rather than throwing.
                        callback.onFailure(response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                } else {
                    // For a non-2xx reply body() is null, so the chain falls back to the generic
                    // message.
                    CommonMethods.hideProgress()
                    callback.onFailure(response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(call: Call<GuestRegisterResponse>, t: Throwable) {
                CommonMethods.hideProgress()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Guest login with the same USER_NOT_FOUND rule as login: that code, like success == 1, goes
     * to onSuccessGuestLogin. hideProgress runs only before onFailure.
     */
    fun hitGuestLogin(socialLoginModel: GuestLoginModel, callback: AuthCallback) {
        mApi.guestLogin(socialLoginModel).enqueue(object : Callback<GuestLoginResponse> {
            override fun onResponse(
                call: Call<GuestLoginResponse>,
                response: Response<GuestLoginResponse>,
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!.success == 1)
                        callback.onSuccessGuestLogin(response.body()!!)
                    else {
                        if (response.body()?.error?.error_code == Constants.USER_NOT_FOUND) {
                            callback.onSuccessGuestLogin(response.body()!!)
                        } else {
                            CommonMethods.hideProgress()
                            callback.onFailure(response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                } else {
                    // For a non-2xx reply Retrofit leaves body() null, so this comparison is false
                    // and the generic failure below runs.
                    if (response.body()?.error?.error_code == Constants.USER_NOT_FOUND) {
                        callback.onSuccessGuestLogin(response.body()!!)
                    } else {
                        CommonMethods.hideProgress()
                        callback.onFailure(response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<GuestLoginResponse>, t: Throwable) {
                CommonMethods.hideProgress()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Receives every AuthModel result; each request method reports to one of these. Some success
     * methods are shared: onSuccessLogin serves both login and loginThroughEmail. The login,
     * social login and guest login ones also receive USER_NOT_FOUND replies, so the body's success
     * or error code is what separates the two cases.
     */
    interface AuthCallback {

        /**
         * Receives any 2xx anonymousUser reply; the body's success flag is not checked before this
         * call.
         */
        fun onSuccessAnonymousUser(data: DataResponse<AnonymousUserData>)

        fun onSuccessLogin(response: DataResponse<LoginByPhoneData>)

        fun onSuccessSocialLogin(response: DataResponse<LoginByPhoneData>)
        /**
         * Receives the raw Steam reply body for any 2xx response.
         */
        fun onSteamLoginSuccess(response: SteamLoginResponse)

        fun onSuccessSocialRegister(response: DataResponse<LoginByPhoneData>)

        fun onSuccessRegister(response: DataResponse<LoginByPhoneData>)

        /**
         * Receives results from both resend branches; after a login-flow resend this is a
         * BaseResponse built from the HTTP status message.
         */
        fun onSuccessResendOtp(response: BaseResponse)

        fun onSuccessVerifyOtp(response: DataResponse<LoginByPhoneData>)

        fun onSuccessVerifyRegisterOtp(response: BaseResponse)

        fun onSuccessRegisterNumber(response: BaseResponse)

        fun onSuccessCreatePassword(response: DataResponse<CreatePasswordData>)

        fun onSuccessTestLogin(response: DataResponse<LoginByPhoneData>)

        fun onSuccessForgotPassword(response: BaseResponse)

        /**
         * Receives any 2xx checkUserName reply without a success check.
         */
        fun onSuccessCheckUserName(response: DataResponse<CheckUserNameResponse>)

        fun onSuccessRegisteredManually(response: DataResponse<RegisteredManuallyData>)

        fun onSuccessCheckEmailExist(response: BaseResponse)

        fun onSuccessGuestRegister(response: GuestRegisterResponse)

        fun onSuccessGuestLogin(response: GuestLoginResponse)

        /**
         * Single-argument failure used by most methods. It carries either the server's
         * error_message or the localized generic text, and for anonymousUser's non-2xx case the
         * literal "Failure".
         */
        fun onFailure(error: String)

        /**
         * Used only by checkEmailExist, with 45, and loginThroughEmail, with 46, for all their
         * failures.
         */
        fun onFailure(apiCode: Int, error: String)

        /**
         * Used only by registerUser, for both server and transport failures.
         */
        fun onFailureRegister(error: String)
    }
}
