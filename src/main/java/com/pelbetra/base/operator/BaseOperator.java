package com.pelbetra.base.operator;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.models.Model;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Queues DAO writes for models of one type and performs them once, in one transaction. Operators
 * joined through withOperations share one queue, so the writes of both go into that transaction.
 */
public abstract class BaseOperator<T extends Model> {
    private final HoneycommbDatabase database;
    private List<Action> operations = new ArrayList<>();
    private boolean executed;

    public BaseOperator(HoneycommbDatabase database) {
        this.database = database;
    }

    public abstract BaseOperator<T> insert(T model);

    public abstract BaseOperator<T> update(T model);

    public abstract BaseOperator<T> delete(T model);

    public abstract BaseOperator<T> deleteAll(Collection<T> models);

    /**
     * Queues operation to be called with argument when the operator is performed.
     */
    protected <A> void addOperation(Consumer<A> operation, A argument) {
        operations.add(() -> operation.accept(argument));
    }

    public List<Action> getOperations() {
        return operations;
    }

    /**
     * Makes this operator queue into operations from now on, and returns it.
     */
    public BaseOperator<T> withOperations(List<Action> operations) {
        this.operations = operations;
        return this;
    }

    public boolean hasExecuted() {
        return executed;
    }

    /**
     * Runs the queued operations in order; an exception rolls all of them back.
     */
    public void perform() throws Exception {
        executed = true;
        database.beginTransaction();
        try {
            for (Action operation : operations) {
                operation.run();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
