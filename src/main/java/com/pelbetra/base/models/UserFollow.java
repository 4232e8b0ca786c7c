package com.pelbetra.base.models;

/**
 * A follow or block of a user.
 */
public class UserFollow extends Model {
}
