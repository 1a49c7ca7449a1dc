/*
 * Gives clients endpoints to obtain Zenodo access tokens, either by exchanging an authorization
 * code or by presenting a refresh token. ZenodoAuthService does the actual exchange, and its
 * string result is returned to the caller unchanged.
 */
package eu.bratavex.deposit.controller;

import eu.bratavex.deposit.service.UserService;
import eu.bratavex.deposit.service.ZenodoAuthService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin(origins = {"*"})
@RequestMapping(value = "/deposit/zenodo")
public class ZenodoController {
    @Autowired
    private ZenodoAuthService zenodoAuthService;

    @Autowired
    private UserService userService;

    @GetMapping("/info")
    public String getInfo() {
        // A fixed reply that only shows the controller is reachable.
        return "Hello!";
    }

    @GetMapping("getTokenByCode")
    public String getTokenByCode(@RequestParam(required = true, name = "code") String code) {
        System.out.println("Access by code");
        return zenodoAuthService.getAccessTokenByCode(code);
    }

    @GetMapping("getTokenByRefresh")
    public String getTokenByRefresh(@RequestParam(required = true, name = "token") String token) {
        System.out.println("Access by refresh");
        return zenodoAuthService.getAccessTokenByRefresh(token);
    }
}
