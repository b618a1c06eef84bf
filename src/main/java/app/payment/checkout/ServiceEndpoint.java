/*
 * Holds one endpoint's settings, set once in the constructor: a URL built from an ApiPath's string
 * form, an attempts count stored as given, and an optional request body.
 */
package app.payment.checkout;

import app.wallet.api.ApiPath;
import app.wallet.api.RequestBody;
import app.wallet.api.RequestBodyProvider;

import java.net.MalformedURLException;
import java.net.URL;

public class ServiceEndpoint {
    public final URL url;
    public final int attempts;
    public final RequestBody config;

    public ServiceEndpoint(ApiPath apiPath, int attempts, RequestBodyProvider bodyProvider)
            throws MalformedURLException
    {
        // A null provider leaves config null; otherwise the body is taken once, at construction.
        this.config = (bodyProvider == null) ? null : bodyProvider.getBody();
        this.url = new URL(apiPath.toString());
        this.attempts = attempts;
    }
}
