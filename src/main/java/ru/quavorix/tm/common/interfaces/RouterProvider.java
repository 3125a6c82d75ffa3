package ru.quavorix.tm.common.interfaces;

import ru.terrakok.cicerone.Router;

/**
 * A host (activity or parent fragment) whose router the screens inside it navigate with.
 */
public interface RouterProvider {
    Router getRouter();
}
