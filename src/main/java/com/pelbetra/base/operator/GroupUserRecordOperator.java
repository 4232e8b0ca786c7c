/*
 * Records group user record writes against its DAO through addOperation, returning the operator
 * for chaining. Delete identifies the row by its group and user ids instead of passing the model
 * itself.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupUserRecordDao;
import com.pelbetra.base.models.GroupUserRecord;

import java.util.Collection;

public class GroupUserRecordOperator extends BaseOperator<GroupUserRecord> {

    private final GroupUserRecordDao recordDao;

    public GroupUserRecordOperator(HoneycommbDatabase db) {
        super(db);
        this.recordDao = db.groupUserRecordDao();
    }

    @Override
    public BaseOperator<GroupUserRecord> insert(GroupUserRecord model) {
        addOperation(recordDao::insert, model);
        return this;
    }

    @Override
    public BaseOperator<GroupUserRecord> update(GroupUserRecord model) {
        addOperation(recordDao::update, model);
        return this;
    }

    @Override
    public BaseOperator<GroupUserRecord> delete(GroupUserRecord model) {
        // Only getGroupId and getUserId are read, so a record whose other fields differ is still
        // removed when both ids match.
        addOperation((item) -> recordDao.delete(item.getGroupId(), item.getUserId()), model);
        return this;
    }


    @Override
    public BaseOperator<GroupUserRecord> deleteAll(Collection<GroupUserRecord> models) {
        addOperation(recordDao::deleteAll, models);
        return this;
    }
}
