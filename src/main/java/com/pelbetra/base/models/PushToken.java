/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.pelbetra.base.models;

public class PushToken {
}
