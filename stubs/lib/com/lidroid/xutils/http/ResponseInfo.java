/*
 * Replacement for xUtils 2's ResponseInfo: what a finished request hands its callback.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
}
