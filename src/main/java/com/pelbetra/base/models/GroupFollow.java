package com.pelbetra.base.models;

/**
 * A follow of a group; its id is what unfollowing takes.
 */
public class GroupFollow extends Model {
}
