package ru.quavorix.tm.data.repository.string

/**
 * Gives presenters access to string resources without holding a Context.
 */
interface StringProvider
