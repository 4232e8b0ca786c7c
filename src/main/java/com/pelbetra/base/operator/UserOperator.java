/*
 * Queues user writes against the database's user DAO through the base operator. Each method
 * registers a DAO method reference and its argument with addOperation, and returns this so that
 * calls can be chained. Running the queued operations is left to BaseOperator.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.User;

import java.util.Collection;

public class UserOperator extends BaseOperator<User> {

    /**
     * Taken from the database once at construction and reused by every queued operation.
     */
    private final UsersDao userDao;

    public UserOperator(HoneycommbDatabase database) {
        super(database);
        userDao = database.userDao();
    }

    @Override
    public BaseOperator<User> insert(User model) {
        addOperation(userDao::insert, model);
        return this;
    }

    @Override
    public BaseOperator<User> update(User model) {
        addOperation(userDao::insert, model);
        return this;
    }

    @Override
    public BaseOperator<User> delete(User model) {
        addOperation(userDao::delete, model);
        return this;
    }

    @Override
    public BaseOperator<User> deleteAll(Collection<User> models) {
        addOperation(userDao::deleteAll, models);
        return this;
    }
}
