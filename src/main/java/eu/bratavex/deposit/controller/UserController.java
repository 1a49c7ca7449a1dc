/*
 * Handles user lookup, save and count under /deposit/user for any origin. Lookup goes through
 * UserService, while save and count call UserRepository directly.
 */
package eu.bratavex.deposit.controller;

import eu.bratavex.deposit.model.User;
import eu.bratavex.deposit.repository.UserRepository;
import eu.bratavex.deposit.service.UserService;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin(origins = {"*"})
@RequestMapping(value = "/deposit/user")
public class UserController {
    @Autowired
    public UserService userService;
    @Autowired
    public UserRepository userRepository;

    private Logger logger = LogManager.getLogger(this.getClass());


    @GetMapping("/token")
    public User getUser(@RequestParam("aaiId") String aaiId) {
        logger.info("Get user by aaiId: "+aaiId);
        // Returns null when no user has this id. Spring then sends a 200 response with an empty
        // body rather than an error.
        return userService.getUser(aaiId);
    }

    @PostMapping("save")
    public User saveUser(@RequestBody User user) {
        System.out.println(user);
        // The server stamps lastUpdateDate on every save, replacing any client value, before the
        // whole user document is inserted or replaced.
        user.setLastUpdateDate(new Date());
        return userRepository.save(user);
    }

    @GetMapping("count")
    public Number countUsers() {
        // Counts all stored users.
        Number n = userRepository.count();
        logger.info("Get total users: "+n);
        return n;
    }
}
