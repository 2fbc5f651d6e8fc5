/*
 * Lists the agreements with their screen titles and their server page paths; each page is a
 * relative path, not a full address.
 */
package core.app.common.constants;

/** The agreements AgreementActivity shows: each with its title and its page on the server. */
public enum AgreementType {
    AGREEMENT("用户协议", "pages/service-protocol.html"),
    PRIVACY("隐私政策", "pages/privacy.html"),
    MEMBERSHIP("会员协议", "pages/membership.html");

    public final String title;
    public final String page;

    AgreementType(String title, String page) {
        this.title = title;
        this.page = page;
    }
}
