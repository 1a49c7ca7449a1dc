/*
 * Exchanges an OAuth authorization code, or a refresh token, for tokens at Zenodo's token
 * endpoint. It returns the endpoint's response body as a raw String without parsing it. Each
 * public method builds a form with its grant-specific fields and passes it to requestToken.
 * requestToken appends the client credentials and posts the form URL-encoded. The endpoint base,
 * client id, secret and redirect URI come from configuration properties.
 */
package eu.bratavex.deposit.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Service
public class ZenodoAuthService {
    @Autowired
    private RestTemplate restTemplate;

    @Value("${services.deposit.zenodo.API}")
    private String zenodoAPI;
    @Value("${services.deposit.zenodo.clientId}")
    private String clientId;
    @Value("${services.deposit.zenodo.clientSecret}")
    private String clientSecret;
    /**
     * Sent with the code grant only; OAuth requires it to equal the redirect URI used when the
     * code was issued.
     */
    @Value("${services.deposit.redirectURI}")
    private String redirectURI;

    public String getAccessTokenByCode(String code) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("grant_type", "authorization_code");
        form.add("code", code);
        form.add("redirect_uri", redirectURI);
        return requestToken(form);
    }

    public String getAccessTokenByRefresh(String refreshToken) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("grant_type", "refresh_token");
        form.add("refresh_token", refreshToken);
        return requestToken(form);
    }

    /**
     * Mutates the caller's form by adding the client fields. The map keeps insertion order, so the
     * grant fields are encoded first.
     */
    private String requestToken(MultiValueMap<String, String> form) {
        form.add("client_id", clientId);
        form.add("client_secret", clientSecret);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        // The body comes back as an unparsed String. With RestTemplate's default error handler, a
        // 4xx or 5xx reply raises an exception instead of returning.
        return restTemplate.postForObject(zenodoAPI + "oauth/token", new HttpEntity<>(form, headers), String.class);
    }
}
