/*
 * Holds a possibly null value of a covariant type inside a non-null object.
 */
package ru.quavorix.tm.common.extension

class NullableWrapper<out T>(val value: T?)
