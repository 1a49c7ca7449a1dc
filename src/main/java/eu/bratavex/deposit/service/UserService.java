/*
 * Looks up a single user by id for UserController through UserRepository.
 */
package eu.bratavex.deposit.service;

import eu.bratavex.deposit.model.User;
import eu.bratavex.deposit.repository.UserRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserService {
    @Autowired
    private UserRepository userRepository;

    public User getUser(String id) {
        // Turns an empty Optional into null, so callers must handle a missing user as null.
        return userRepository.findById(id).orElse(null);
    }

}
