package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.rx.Operators;
import com.pelbetra.base.rx.Transformers;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

/**
 * Base for services that pair a local database stream with a remote fetch. A new operator is
 * created from createModelOperator() for every operation.
 */
public abstract class HoneycommbService<T extends Model> {
  public abstract BaseOperator<T> createModelOperator();

  /**
   * Create an arbitrary object and stream it after storage (for observers)
   */
  protected Single<T> createObject(@NonNull Flowable<T> remote) {
    // Each remote item is stored before singleOrError checks the count. No item or more than one
    // gives an error, and a second item is still inserted.
    return remote.doOnNext(ServiceUtils.performInsert(createModelOperator())).singleOrError();
  }

  /**
   * Get a single object from storage and reload it from remote.
   */
  protected Flowable<T> getObject(@NonNull Flowable<List<T>> local,
                                  @NonNull Flowable<T> remote) {
    // The remote object is wrapped in a one-item list so the list path and its storage are reused.
    return listObjects(local, remote.map(Collections::singletonList)).compose(Transformers.nonEmptyFirst());
  }

  /**
   * List objects from local storage and insert remote objects into storage and stream them after
   * storage.
   */
  protected Flowable<List<T>> listObjects(@NonNull Flowable<List<T>> local,
                                          @NonNull Flowable<List<T>> remote) {
    // The returned stream emits from local storage. The local and remote reload is attached
    // alongside it through passErrorsDown.
    return local.lift(Operators.passErrorsDown(reloadObjectsInternal(local, remote)));
  }

  /**
   * Update an object
   */
  protected Flowable<String> updateObject(@NonNull Flowable<List<T>> local,
                                          @NonNull Flowable<T> remote) {
    // Emits the id of each zipped object rather than the object.
    return reloadObjectInternal(local, remote).map(t -> t.id);
  }

  /**
   * Delete an object
   */
  protected Completable deleteObject(@NonNull Completable remote, @NonNull T local) {
    // The local delete runs only after the remote call completes. A remote error leaves the local
    // copy in place.
    return remote.doOnComplete(ServiceUtils.performDelete(local, createModelOperator()));
  }

  /**
   * Reload a single object, but don't stream it.
   */
  protected Completable reloadObject(@NonNull Flowable<List<T>> local,
                                     @NonNull Flowable<T> remote) {
    // Items are discarded; only completion or error reaches the caller.
    return Completable.fromPublisher(reloadObjectInternal(local, remote));
  }

  /**
   * Reload multiple objects, but don't stream it.
   */
  protected Completable reloadObjects(@NonNull Flowable<List<T>> local,
                                      @NonNull Flowable<List<T>> remote) {
    return Completable.fromPublisher(reloadObjectsInternal(local, remote));
  }

  private Flowable<T> reloadObjectInternal(@NonNull Flowable<List<T>> local,
                                           @NonNull Flowable<T> remote) {
    // zip pairs the nth local emission with the nth remote one. A remote that emits once pairs
    // only with the first local emission, and an empty remote completes with nothing stored.
    return Flowable.zip(local, remote, ServiceUtils.zipAndStoreSingle(createModelOperator()));
  }

  private Flowable<List<T>> reloadObjectsInternal(@NonNull Flowable<List<T>> local,
                                                  @NonNull Flowable<List<T>> remote) {
    // Same pairing as reloadObjectInternal, for lists.
    return Flowable.zip(local, remote, ServiceUtils.zipAndStore(createModelOperator()));
  }

  /**
   * Joins objects of a second type {@link J} onto objects of type {@link T}.
   */
  abstract static class JoinHelper<T extends Model, J extends Model> {
    /**
     * Set a {@link J} value on the ({@link T}) object.
     */
    abstract void setRelationship(T t, J j);
  }

  /**
   * Handles joining a list of {@link Model} objects. The joined models are put in a Map by id, and each
   * source object gets the model whose id matches {@link #getJoinId(Model)}.
   */
  abstract static class ListJoinHelper<T extends Model, J extends Model> extends JoinHelper<T, J> {
    private final Flowable<List<J>> joinSource;

    ListJoinHelper(Flowable<List<J>> joinSource) {
      this.joinSource = joinSource;
    }

    abstract String getJoinId(T mainModel);

    Publisher<List<T>> joinOnList(List<T> ts) {
      return joinSource.map(ls -> {
        // If the join source holds duplicate ids, the last one wins.
        Map<String, J> models = new HashMap<>(ls.size());

        for (J model : ls) {
          models.put(model.id, model);
        }

        for (T t : ts) {
          // A source object with no matching id gets null set, not a skipped update. The same list
          // instance is mutated and returned.
          setRelationship(t, models.get(getJoinId(t)));
        }

        return ts;
      });
    }
  }

  /**
   * Handles joining {@link Model} objects via a one to one relationship. The first object of the join
   * source, if any, is set on the source object.
   *
   * @param <T> The source model to join to
   * @param <J> The related model
   */
  abstract static class ObjectJoinHelper<T extends Model, J extends Model> extends JoinHelper<T, J> {
    private final Flowable<List<J>> joinSource;

    public ObjectJoinHelper(Flowable<List<J>> joinSource) {
      this.joinSource = joinSource;
    }

    Publisher<T> joinOnObject(T t) {
      return joinSource.map(lg -> {
        // An empty join list leaves the existing relationship untouched. Only the first element is
        // ever used.
        if(!lg.isEmpty()) {
          setRelationship(t, lg.get(0));
        }
        return t;
      });
    }
  }
}
