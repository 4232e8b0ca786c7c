/*
 * Records group writes against the groups DAO through addOperation, each call returning the
 * operator for chaining. Besides insert, update, delete and deleteAll it also records upserts.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupsDao;
import com.pelbetra.base.models.Group;

import java.util.Collection;

public class GroupOperator extends BaseOperator<Group> {

    private final GroupsDao groupsDao;

    public GroupOperator(HoneycommbDatabase db) {
        super(db);
        this.groupsDao = db.groupsDao();
    }

    @Override
    public BaseOperator<Group> insert(Group model) {
        addOperation(groupsDao::insert, model);
        return this;
    }

    @Override
    public BaseOperator<Group> update(Group model) {
        addOperation(groupsDao::update, model);
        return this;
    }

    @Override
    public BaseOperator<Group> delete(Group model) {
        addOperation(groupsDao::delete, model);
        return this;
    }


    @Override
    public BaseOperator<Group> deleteAll(Collection<Group> models) {
        // The collection is handed to deleteAll as a single operation.
        addOperation(groupsDao::deleteAll, models);
        return this;
    }

    /**
     * Records the DAO's upsert for the model, separate from the insert and update paths above.
     */
    public BaseOperator<Group> upsert(Group model) {
        addOperation(groupsDao::upsert, model);
        return this;
    }
}
