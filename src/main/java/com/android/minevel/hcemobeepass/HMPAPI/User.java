package com.android.minevel.hcemobeepass.HMPAPI;

/**
 * User model: the customer id, the two connection tokens, login credentials, passphrase and host
 * app version, all held as plain strings.
 */
public class User { //modèle utilisateur

    private String customerId;
    private String sseToken;
    private String hcemobeepassToken;
    private String login;
    private String password;
    private String passphrase;
    private String versionApp;

    /**
     * All fields are taken as given, with no checks; any of them may be null.
     */
    public User(String customerId, String sseToken, String hcemobeepassToken, String login, String password, String passphrase, String versionApp) {
        this.customerId = customerId;
        this.sseToken = sseToken;
        this.hcemobeepassToken = hcemobeepassToken;
        this.login = login;
        this.password = password;
        this.passphrase = passphrase;
        this.versionApp = versionApp;
    }

    /**
     *
     * @return identifant lié à l'utilisateur
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     *
     * @param customerId identifant lié à l'utilisateur
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     *
     * @return token de connexion au SSE
     */
    public String getSseToken() {
        return sseToken;
    }

    /**
     *
     * @param sseToken token de connexion au SSE
     */
    public void setSseToken(String sseToken) {
        this.sseToken = sseToken;
    }

    /**
     *
     * @return token de connexion au HCEZensarel
     */
    public String getHceMobeepasstoken() {
        // The getter name casing differs from the field name; both setters below write the same
        // field.
        return hcemobeepassToken;
    }

    /**
     *
     * @param hcemobeepassToken token de connexion au HCEZensarel
     */
    public void setHceMobeepasstoken(String hcemobeepassToken) {
        this.hcemobeepassToken = hcemobeepassToken;
    }

    /**
     * Same effect as setHceMobeepasstoken; the two spellings are kept so either name can be
     * called.
     */
    public void setHcemobeepassToken(String hcemobeepassToken) {
        this.hcemobeepassToken = hcemobeepassToken;
    }

    /**
     *
     * @return login de l'utilisateur
     */
    public String getLogin() {
        return login;
    }

    /**
     *
     * @param  login de l'utilisateur
     */
    public void setLogin(String login) {
        this.login = login;
    }

    /**
     *
     * @return mot de passe de l'utilisateur
     */
    public String getPassword() {
        return password;
    }

    /**
     *
     * @param password mot de passe de l'utilisateur
     */
    public void setPassword(String password) {
        this.password = password;
    }


    /**
     *
     * @return passphrase de l'utilisateur
     */
    public String getPassphrase() {
        return passphrase;
    }

    /**
     *
     * @param passphrase de l'utilisateur
     */
    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    /**
     *
     * @return version du host
     */
    public String getVersionApp() {
        return versionApp;
    }

}
