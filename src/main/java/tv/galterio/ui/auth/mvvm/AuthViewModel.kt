/*
 * Connects the sign-in and registration screens to AuthModel and hands each request's result back
 * through LiveData. Each request method creates a new AuthModel and checks connectivity. When
 * online, it passes the call to the model with this view model as the callback. When offline, it
 * reports a no-internet failure itself. The AuthCallback overrides receive the results and write
 * them into the matching LiveData, but only if a screen has already created that holder through
 * its getter. A screen must therefore read the getter before it starts the request, or the result
 * is dropped. Since LiveData.setValue is used, these callbacks must arrive on the main thread.
 */
package tv.galterio.ui.auth.mvvm

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.AnonymousUserData
import tv.galterio.data.response.CheckUserNameResponse
import tv.galterio.data.response.loginByPhone.LoginByPhoneData as RegisteredManuallyData
import tv.galterio.data.response.guestLogin.GuestLoginResponse
import tv.galterio.data.response.guestLogin.GuestRegisterResponse
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.data.response.registerNumberResponse.CreatePasswordData
import tv.galterio.data.response.socialLoginResponse.SteamLoginResponse
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.ToastUtils

/**
 * Acts as its own AuthModel.AuthCallback, so every success and failure path ends in one of the
 * overrides below.
 */
class AuthViewModel(application: Application) : AndroidViewModel(application), AuthModel.AuthCallback {

    /**
     * Replaced with a fresh AuthModel at the start of every request method before it is used, so
     * it is always set by the time it is called; the previous instance is not kept.
     */
    private lateinit var authModel: AuthModel
    /**
     * The result holders all start as null and stay null until a getter or initialiser creates
     * them. Success callbacks skip a null holder. onFailure(String) also uses which holders are
     * non-null to decide where an error goes.
     */
    private var _emailExistData: MutableLiveData<BaseResponse>? = null
    private var _loginData: MutableLiveData<DataResponse<LoginByPhoneData>>? = null
    private var _socialLoginData: MutableLiveData<DataResponse<LoginByPhoneData>>? = null
    private var _registeredManuallyData: MutableLiveData<DataResponse<RegisteredManuallyData>>? = null
    private var _guestLoginData: MutableLiveData<GuestLoginResponse>? = null
    private var _testLoginData: MutableLiveData<DataResponse<LoginByPhoneData>>? = null

    private var _socialRegisterData: MutableLiveData<DataResponse<LoginByPhoneData>>? = null
    private var _registerData: MutableLiveData<DataResponse<LoginByPhoneData>>? = null
    private var _forgotPasswordData: MutableLiveData<BaseResponse>? = null
    private var _registerNumberData: MutableLiveData<BaseResponse>? = null
    private var _resendOtpData: MutableLiveData<BaseResponse>? = null
    private var _verifyOtpData: MutableLiveData<DataResponse<LoginByPhoneData>>? = null
    private var _verifyRegisterOtpData: MutableLiveData<BaseResponse>? = null
    private var _createPasswordData: MutableLiveData<DataResponse<CreatePasswordData>>? = null
    private var _anonymousUserData: MutableLiveData<DataResponse<AnonymousUserData>>? = null
    /**
     * Works exactly like the underscored holders; its getter is getCheckUserNameData.
     */
    private var checkUserNameData: MutableLiveData<DataResponse<CheckUserNameResponse>>? = null
    private var _guestRegisterData: MutableLiveData<GuestRegisterResponse>? = null
    private var _steamLoginData: MutableLiveData<SteamLoginResponse>? = null


    /**
     * Returns true once either initialiseSteamObserver or the steamLoginData getter has created
     * the holder.
     */
    fun checkSteamObserverInitialised(): Boolean {
        return _steamLoginData != null
    }

    /**
     * Creates the holder unconditionally, even if one already exists. Observers attached to an
     * earlier instance then stop receiving, because later results go to the new one.
     */
    fun initialiseSteamObserver() {

        _steamLoginData = MutableLiveData()
    }

    /**
     * Returns true once anonymousObserver, getAnonymousUserData or the anonymousUserData property
     * has created the holder.
     */
    fun anonymousObserverInitialised(): Boolean {
        return _anonymousUserData != null
    }

    /**
     * Replaces any existing holder with a new one in the same way as initialiseSteamObserver,
     * which detaches earlier observers.
     */
    fun anonymousObserver() {

        _anonymousUserData = MutableLiveData()
    }

    /**
     * The getters here and below create the holder on first read and return that same instance
     * afterwards. Reading one also makes it eligible to receive results and, for some holders,
     * failures.
     */
    val steamLoginData: MutableLiveData<SteamLoginResponse>
        get() {
            if (_steamLoginData == null) {
                _steamLoginData = MutableLiveData()
            }
            return _steamLoginData!!
        }

    val guestRegisterData: MutableLiveData<GuestRegisterResponse>
        get() {
            if (_guestRegisterData == null) {
                _guestRegisterData = MutableLiveData()
            }
            return _guestRegisterData!!
        }

    val guestloginData: MutableLiveData<GuestLoginResponse>
        get() {
            if (_guestLoginData == null) {
                _guestLoginData = MutableLiveData()
            }
            return _guestLoginData!!
        }


    /**
     * Creating this holder puts it first in the onFailure(String) chain. Once it exists, it takes
     * every untargeted failure, including those from unrelated requests.
     */
    fun getAnonymousUserData(): MutableLiveData<DataResponse<AnonymousUserData>> {
        if (_anonymousUserData == null) {
            _anonymousUserData = MutableLiveData()
        }
        return _anonymousUserData!!
    }

    val testLoginData: MutableLiveData<DataResponse<LoginByPhoneData>>
        get() {
            if (_testLoginData == null) {
                _testLoginData = MutableLiveData()
            }
            return _testLoginData!!
        }

    /**
     * The loginData property also reaches this holder. It receives code-46 failures from
     * loginThroughEmail, and it ranks third in the onFailure(String) chain.
     */
    fun getLoginData(): MutableLiveData<DataResponse<LoginByPhoneData>> {
        if (_loginData == null)
            _loginData = MutableLiveData()
        return _loginData!!
    }


    fun getForgotPasswordData(): MutableLiveData<BaseResponse> {
        if (_forgotPasswordData == null)
            _forgotPasswordData = MutableLiveData()
        return _forgotPasswordData!!
    }


    fun getSocialLoginData(): MutableLiveData<DataResponse<LoginByPhoneData>> {
        if (_socialLoginData == null) {
            _socialLoginData = MutableLiveData()
        }
        return _socialLoginData!!
    }

    fun getSocialRegisterData(): MutableLiveData<DataResponse<LoginByPhoneData>> {
        if (_socialRegisterData == null)
            _socialRegisterData = MutableLiveData()
        return _socialRegisterData!!
    }

    fun getRegisterData(): MutableLiveData<DataResponse<LoginByPhoneData>> {
        if (_registerData == null) {
            _registerData = MutableLiveData()
        }
        return _registerData!!
    }

    fun getEmailExistData(): MutableLiveData<BaseResponse> {
        if (_emailExistData == null) {
            _emailExistData = MutableLiveData()
        }
        return _emailExistData!!
    }

    /**
     * Ranks second in the onFailure(String) chain. If this holder exists and the anonymous one
     * does not, an offline error from login goes here rather than to the login holder.
     */
    fun getCheckUserNameData(): MutableLiveData<DataResponse<CheckUserNameResponse>> {
        if (checkUserNameData == null) {
            checkUserNameData = MutableLiveData()
        }
        return checkUserNameData!!
    }

    fun getRegisteredManuallyData(): MutableLiveData<DataResponse<RegisteredManuallyData>> {
        if (_registeredManuallyData == null) {
            _registeredManuallyData = MutableLiveData()
        }
        return _registeredManuallyData!!
    }

    /**
     * The same holder is also returned by getRegisterNumberData at the end of the class.
     */
    val registerNumberData: MutableLiveData<BaseResponse>
        get() {
            if (_registerNumberData == null)
                _registerNumberData = MutableLiveData()
            return _registerNumberData!!
        }

    val resendOtpData: MutableLiveData<BaseResponse>
        get() {
            if (_resendOtpData == null)
                _resendOtpData = MutableLiveData()
            return _resendOtpData!!
        }

    val verifyOtpData: MutableLiveData<DataResponse<LoginByPhoneData>>
        get() {
            if (_verifyOtpData == null)
                _verifyOtpData = MutableLiveData()
            return _verifyOtpData!!
        }

    val verifyRegisterOtpData: MutableLiveData<BaseResponse>
        get() {
            if (_verifyRegisterOtpData == null)
                _verifyRegisterOtpData = MutableLiveData()
            return _verifyRegisterOtpData!!
        }

    val createPasswordData: MutableLiveData<DataResponse<CreatePasswordData>>
        get() {
            if (_createPasswordData == null)
                _createPasswordData = MutableLiveData()
            return _createPasswordData!!
        }

    /**
     * When offline, the error goes through onFailure(String), which reaches the anonymous holder
     * only because that holder is first in the chain and has been created.
     */
    fun anonymousUser(countryCode: String, appVersion: String) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.anonymousUser(countryCode, appVersion, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The offline failure goes to onFailure(String), whose chain does not include the Steam
     * holder. A Steam observer sees only the toast, and the error lands in whichever chained
     * holder exists first.
     */
    fun hitSteamLoginApi(steamId: String) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.hitSteamLogin(this, steamId)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }


    // email exist api
    fun checkUserExist(email: ApiModel.Companion.CheckEmailExistModel) {
        // Code 45 makes onFailure(Int, String) send the offline error straight to the email-exists
        // holder instead of using the priority chain.
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.checkEmailExist(email, this)
        } else {
            onFailure(45, App.getInstance().getString(R.string.no_internet))
        }
    }

    // login email api
    fun loginThroughEmail(model: ApiModel.Companion.LoginThroughEmailModel) {
        // Code 46 sends the offline error to the login holder through onFailure(Int, String).
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.loginThroughEmail(model, this)
        } else {
            onFailure(46, App.getInstance().getString(R.string.no_internet))
        }
    }

    fun forgotPassword(email: String) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.forgotPassword(email, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun checkUserName(userName: String) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.checkUserName(userName, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Unlike loginThroughEmail, this uses the uncoded onFailure. If the anonymous or username
     * holder exists, it receives the offline error before the login holder does.
     */
    fun login(
        phoneNumber: String,
        aId: Int
    ) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.login(phoneNumber, aId, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Both branches log at error level under Constants.LOG_KEY.
     */
    fun socialLogin(socialLoginModel: ApiModel.Companion.SocialLoginModel) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            Log.e(Constants.LOG_KEY,"social login api call")
            authModel.socialLogin(socialLoginModel, this)
        } else {
            Log.e(Constants.LOG_KEY,"social login api call failure occur")
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The social-register holder is not in the onFailure(String) chain, so an offline error never
     * reaches it.
     */
    fun socialRegistration(socialLoginModel: ApiModel.Companion.SocialLoginModel) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.socialRegistration(socialLoginModel, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun registeredManually(data: ApiModel.Companion.RegisterManuallyModel) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.registeredManually(data, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The offline branch handles the error inline rather than through onFailure. It shows a short
     * toast and writes a failed DataResponse to the register holder if that holder exists.
     * Failures reported by the model arrive in onFailureRegister.
     */
    fun registerUser(
        email: String,
        password: String,
        aId: Int,
        appVersion: String
    ) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.registerUser(
                email,
                password,
                aId, appVersion,
                this
            )
        } else {
            // A short toast, whereas every onFailure path uses a long one.
            ToastUtils.shortToast(App.getInstance().getString(R.string.no_internet))
            if (_registerData != null) _registerData!!.setValue(
                DataResponse(
                    App.getInstance().getString(R.string.no_internet),
                    false
                )
            )
        }
    }

    /**
     * On success the result goes to the holder exposed as registerNumberData and
     * getRegisterNumberData.
     */
    fun registerPhoneNumber(phoneNumber: String, aId: Int
    ) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.registerPhoneNumber(phoneNumber, aId, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Passes the request to AuthModel.resendPhoneNumber; otpUsedFor is forwarded unchanged.
     */
    fun resendOtp(phoneNumber: String, otpUsedFor: Int) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.resendPhoneNumber(phoneNumber, otpUsedFor, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * source and utm_medium are passed through untouched. A successful result is a DataResponse
     * written to verifyOtpData.
     */
    fun verifyOtpCode(aId: Int, phoneNumber: String, otpCode: String, source: String, utm_medium: String) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.verifyOtpCode(aId, phoneNumber, otpCode, source, utm_medium, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Takes the same arguments as verifyOtpCode, but its success carries a BaseResponse written to
     * verifyRegisterOtpData.
     */
    fun verifyRegisterOtpCode(aId: Int, phoneNumber: String, otpCode: String, source: String, utm_medium: String) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.verifyRegisterOtpCode(aId, phoneNumber, otpCode, source, utm_medium, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun createPassword(password: String, phoneNumber: String, aId: Int) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.createPassword(password, phoneNumber, aId, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Calls AuthModel.loginWithTestCredentials. The test-login holder is last in the
     * onFailure(String) chain, so it receives an offline error only when no other chained holder
     * exists.
     */
    fun testLogin(model: ApiModel.Companion.TestCredentialModel) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.loginWithTestCredentials(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }


    /**
     * Neither guest holder is in the onFailure(String) chain. This request and hitGuestLoginApi
     * therefore show their offline error only as a toast and in whichever chained holder exists
     * first.
     */
    fun hitGuestRegisterApi(model: ApiModel.Companion.GuestRegisterModel) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.hitGuestRegister(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun hitGuestLoginApi(model: ApiModel.Companion.GuestLoginModel) {
        authModel = AuthModel()
        if (App.hasNetwork()) {
            authModel.hitGuestLogin(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Each success callback below sets successful to true before posting, whatever the parsed
     * response carried. This separates it from the failed responses built in the failure paths.
     */
    override fun onSuccessTestLogin(response: DataResponse<LoginByPhoneData>) {
        response.successful = true
        if (_testLoginData != null)
            _testLoginData!!.setValue(response)
    }

    override fun onSuccessCheckEmailExist(response: BaseResponse) {
        response.successful = true
        if (_emailExistData != null)
            _emailExistData!!.setValue(response)
    }

    /**
     * Posts the response exactly as received, without touching successful; the Steam and guest
     * callbacks below do the same.
     */
    override fun onSuccessAnonymousUser(data: DataResponse<AnonymousUserData>) {
        if (_anonymousUserData != null)
            _anonymousUserData!!.setValue(data)
    }

    override fun onSuccessCheckUserName(response: DataResponse<CheckUserNameResponse>) {
        response.successful = true
        if (checkUserNameData != null)
            checkUserNameData!!.setValue(response)
    }

    /**
     * This holder is shared with code-46 failures and with the login position in the
     * onFailure(String) chain.
     */
    override fun onSuccessLogin(response: DataResponse<LoginByPhoneData>) {
        response.successful = true
        if (_loginData != null) _loginData!!.setValue(response)
    }

    /**
     * Success and onFailureRegister both write to this holder, so a register observer sees either
     * the marked response or the error.
     */
    override fun onSuccessRegister(response: DataResponse<LoginByPhoneData>) {
        response.successful = true
        if (_registerData != null)
            _registerData!!.setValue(response)
    }

    override fun onSuccessSocialLogin(response: DataResponse<LoginByPhoneData>) {
        response.successful = true
        if (_socialLoginData != null) _socialLoginData!!.setValue(response)
    }

    override fun onSuccessSocialRegister(response: DataResponse<LoginByPhoneData>) {
        response.successful = true
        if (_socialRegisterData != null)
            _socialRegisterData!!.setValue(response)
    }

    override fun onSuccessForgotPassword(response: BaseResponse) {
        response.successful = true
        if (_forgotPasswordData != null)
            _forgotPasswordData!!.setValue(response)
    }

    override fun onSuccessRegisterNumber(response: BaseResponse) {
        response.successful = true
        if (_registerNumberData != null)
            _registerNumberData!!.setValue(response)
    }

    override fun onSuccessRegisteredManually(response: DataResponse<RegisteredManuallyData>) {
        response.successful = true
        if (_registeredManuallyData != null)
            _registeredManuallyData!!.setValue(response)
    }

    override fun onSuccessResendOtp(response: BaseResponse) {
        response.successful = true
        if (_resendOtpData != null)
            _resendOtpData!!.setValue(response)
    }

    override fun onSuccessVerifyOtp(response: DataResponse<LoginByPhoneData>) {
        response.successful= true
        if (_verifyOtpData != null)
            _verifyOtpData!!.setValue(response)
    }

    override fun onSuccessVerifyRegisterOtp(response: BaseResponse) {
        response.successful = true
        if (_verifyRegisterOtpData != null)
            _verifyRegisterOtpData!!.setValue(response)
    }

    override fun onSuccessCreatePassword(response: DataResponse<CreatePasswordData>) {
        response.successful = true
        if (_createPasswordData != null)
            _createPasswordData!!.setValue(response)
    }

    /**
     * Logs every Steam result at error level before posting it.
     */
    override fun onSteamLoginSuccess(response: SteamLoginResponse) {
        Log.e(Constants.LOG_KEY,"onSteamLoginSuccess: response updated.")
        if (_steamLoginData != null)
            _steamLoginData!!.setValue(response)
    }

    override fun onSuccessGuestRegister(response: GuestRegisterResponse) {

        if (_guestRegisterData != null)
            _guestRegisterData!!.setValue(response)
    }

    override fun onSuccessGuestLogin(response: GuestLoginResponse) {

        if (_guestLoginData != null)
            _guestLoginData!!.setValue(response)
    }

    /**
     * The dedicated failure path for registerUser. It shows a long toast and writes the error to
     * the register holder, which the generic chain never reaches.
     */
    override fun onFailureRegister(error: String) {
        ToastUtils.longToast(error)
        if (_registerData != null)
            _registerData!!.setValue(DataResponse(error, false))
    }

    /**
     * Only codes 45 and 46 are routed. For example, code 45 with "timeout" posts
     * BaseResponse("timeout", false) to the email-exists holder. Any other code produces the toast
     * and nothing else.
     */
    override fun onFailure(apiCode: Int, error: String) {
        ToastUtils.longToast(error)
        when (apiCode) {
            45 -> if (_emailExistData != null && _emailExistData != null) _emailExistData!!.setValue(
                BaseResponse(
                    error,
                    false
                )
            )
            46 -> if (_loginData != null && _loginData != null) _loginData!!.setValue(
                DataResponse(
                    error,
                    false
                )
            )
        }
    }

    /**
     * Sends the error to exactly one holder: the first non-null in the order anonymous,
     * checkUserName, login, socialLogin, forgotPassword, registerNumber, resendOtp, verifyOtp,
     * verifyRegisterOtp, createPassword, registeredManually, testLogin. For example, if
     * checkUserName and login both exist, a failed login is posted to checkUserName only. If none
     * exists, only the toast appears.
     */
    override fun onFailure(error: String) {
        ToastUtils.longToast(error)
        if (_anonymousUserData != null) {
            if (_anonymousUserData != null) _anonymousUserData!!.setValue(
                DataResponse(
                    error,
                    false
                )
            )
        } else if (checkUserNameData != null) {
            if (checkUserNameData != null) checkUserNameData!!.setValue(
                DataResponse(
                    error,
                    false
                )
            )
        } else if (_loginData != null) {
            if (_loginData != null) _loginData!!.setValue(DataResponse(error, false))
        } else if (_socialLoginData != null) {
            if (_socialLoginData != null) _socialLoginData!!.setValue(DataResponse(error, false))
        } else if (_forgotPasswordData != null) {
            if (_forgotPasswordData != null) _forgotPasswordData!!.setValue(
                BaseResponse(
                    error,
                    false
                )
            )
        } else if (_registerNumberData != null) {
            if (_registerNumberData != null) _registerNumberData!!.setValue(
                BaseResponse(
                    error,
                    false
                )
            )
        } else if (_resendOtpData != null) {
            if (_resendOtpData != null) _resendOtpData!!.setValue(
                BaseResponse(
                    error,
                    false
                )
            )
        } else if (_verifyOtpData != null) {
            if (_verifyOtpData != null) _verifyOtpData!!.setValue(DataResponse(error, false))
        } else if (_verifyRegisterOtpData != null) {
            if (_verifyRegisterOtpData != null) _verifyRegisterOtpData!!.setValue(
                BaseResponse(
                    error,
                    false
                )
            )
        } else if (_createPasswordData != null) {
            if (_createPasswordData != null) _createPasswordData!!.setValue(
                DataResponse(
                    error,
                    false
                )
            )
        } else if (_registeredManuallyData != null) {
            if (_registeredManuallyData != null) _registeredManuallyData!!.setValue(
                DataResponse(error, false)
            )
        } else if (_testLoginData != null) {
            if (_testLoginData != null) _testLoginData!!.setValue(
                DataResponse(
                    error,
                    false
                )
            )
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val anonymousUserData: MutableLiveData<DataResponse<AnonymousUserData>>
        @JvmName("anonymousUserDataLiveData") get() = getAnonymousUserData()
    val loginData: MutableLiveData<DataResponse<LoginByPhoneData>>
        @JvmName("loginDataLiveData") get() = getLoginData()
    val forgotPasswordData: MutableLiveData<BaseResponse>
        @JvmName("forgotPasswordDataLiveData") get() = getForgotPasswordData()
    val socialLoginData: MutableLiveData<DataResponse<LoginByPhoneData>>
        @JvmName("socialLoginDataLiveData") get() = getSocialLoginData()
    val socialRegisterData: MutableLiveData<DataResponse<LoginByPhoneData>>
        @JvmName("socialRegisterDataLiveData") get() = getSocialRegisterData()
    val registerData: MutableLiveData<DataResponse<LoginByPhoneData>>
        @JvmName("registerDataLiveData") get() = getRegisterData()
    val emailExistData: MutableLiveData<BaseResponse>
        @JvmName("emailExistDataLiveData") get() = getEmailExistData()
    val registeredManuallyData: MutableLiveData<DataResponse<RegisteredManuallyData>>
        @JvmName("registeredManuallyDataLiveData") get() = getRegisteredManuallyData()
    /**
     * The testLoginData property already compiles to getTestLoginData, so this function takes
     * another JVM name. Kotlin callers can still use either form.
     */
    @JvmName("getTestLoginDataLiveData") fun getTestLoginData(): MutableLiveData<DataResponse<LoginByPhoneData>> = testLoginData
    @JvmName("getRegisterNumberDataLiveData") fun getRegisterNumberData(): MutableLiveData<BaseResponse> = registerNumberData
}
