/*
 * Adds no members and is BaseClickListener under a separate type name.
 */
package tv.galterio.utils.listener

interface ListClickListener<T> : BaseClickListener<T>
