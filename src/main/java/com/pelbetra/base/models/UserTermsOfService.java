/*
 * An empty class with no fields or methods; an instance holds no data.
 */
package com.pelbetra.base.models;

public class UserTermsOfService {
}
