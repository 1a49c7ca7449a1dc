/*
 * Gives MongoDB access to User documents keyed by a String id. findById is redeclared with an
 * Optional return type, which UserService unwraps.
 */
package eu.bratavex.deposit.repository;

import eu.bratavex.deposit.model.User;

import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface UserRepository extends MongoRepository<User, String> {
    @Override
    Optional<User> findById(String id);
}
