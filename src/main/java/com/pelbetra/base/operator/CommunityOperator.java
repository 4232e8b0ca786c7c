/*
 * Records community writes against the database's community DAO through the base operator's
 * addOperation, each method returning the operator so calls can be chained.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.models.Community;

import java.util.Collection;

public class CommunityOperator extends BaseOperator<Community> {

    private final CommunityDao communityDao;

    public CommunityOperator(HoneycommbDatabase db) {
        super(db);
        this.communityDao = db.communityDao();
    }

    @Override
    public BaseOperator<Community> insert(Community model) {
        // Insert and update both record the same setCurrentCommunity call, so the two are handled
        // identically here.
        addOperation(communityDao::setCurrentCommunity, model);
        return this;
    }

    @Override
    public BaseOperator<Community> update(Community model) {
        addOperation(communityDao::setCurrentCommunity, model);
        return this;
    }

    @Override
    public BaseOperator<Community> delete(Community model) {
        addOperation(communityDao::delete, model);
        return this;
    }

    @Override
    public BaseOperator<Community> deleteAll(Collection<Community> models) {
        // The whole collection is handed to deleteAll as one operation rather than one per item.
        addOperation(communityDao::deleteAll, models);
        return this;
    }
}
