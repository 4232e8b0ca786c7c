/*
 * Records group membership writes against the group users DAO. For insert and update it also
 * records an insert of the member's user through a UserOperator set up with this operator's
 * operations. Delete and deleteAll touch only the membership rows and leave user records in place.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupUsersDao;
import com.pelbetra.base.models.GroupUser;

import java.util.Collection;

public class GroupUserOperator extends BaseOperator<GroupUser> {

    private final GroupUsersDao groupUsersDao;
    private final UserOperator userOperator;

    public GroupUserOperator(HoneycommbDatabase db, UserOperator userOp) {
        super(db);
        this.groupUsersDao = db.groupUsersDao();
        // The user operator is given this operator's list from getOperations() and the result is
        // cast back, which requires withOperations to return a UserOperator.
        this.userOperator = (UserOperator) userOp.withOperations(getOperations());
    }

    @Override
    public BaseOperator<GroupUser> insert(GroupUser model) {
        addOperation(groupUsersDao::insert, model);
        // The membership operation is recorded before the user insert.
        userOperator.insert(model.getUser());
        return this;
    }

    @Override
    public BaseOperator<GroupUser> update(GroupUser model) {
        addOperation(groupUsersDao::update, model);
        userOperator.insert(model.getUser());
        return this;
    }

    @Override
    public BaseOperator<GroupUser> delete(GroupUser model) {
        addOperation(groupUsersDao::delete, model);
        return this;
    }

    @Override
    public BaseOperator<GroupUser> deleteAll(Collection<GroupUser> models) {
        addOperation(groupUsersDao::deleteAll, models);
        return this;
    }
}
