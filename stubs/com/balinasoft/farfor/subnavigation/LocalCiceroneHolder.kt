/*
 * Stand-in for the app's sub-navigation holder library, which no registry here serves. The app
 * only creates it (LocalNavigationModule), so it holds nothing.
 */
package com.balinasoft.farfor.subnavigation

class LocalCiceroneHolder
