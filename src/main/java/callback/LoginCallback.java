/*
 * Reports a successful login, with a flag for whether it was by phone.
 */
package callback;

public interface LoginCallback {
    void loginSuccess(Boolean isPhoneLogin);
}
