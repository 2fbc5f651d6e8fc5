/*
 * Carries a platform token from SocialAuthHelper to its listener.
 */
package core.social.auth.login;

/** What an authorisation hands back: the platform's token. */
public class AuthResult {
    public String token;

    public String getToken() {
        return token;
    }
}
