package com.pelbetra.base.utils.gson;

/**
 * A nested JSON object read into a holder field of M, whose values flatten copies onto M's own
 * fields (from M.onDeserialize).
 */
public interface NestedJson<M> {
    void flatten(M model);
}
