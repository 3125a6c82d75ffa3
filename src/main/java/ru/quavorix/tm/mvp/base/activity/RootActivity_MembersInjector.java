/*
 * Fills a RootActivity's router_m field with a Router taken from a Provider, which is supplied
 * once through the constructor or create.
 */
package ru.quavorix.tm.mvp.base.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<Router> router_mProvider;

  public RootActivity_MembersInjector(Provider<Router> router_mProvider) {
    this.router_mProvider = router_mProvider;
  }

  public static MembersInjector<RootActivity> create(Provider<Router> router_mProvider) {
    return new RootActivity_MembersInjector(router_mProvider);
  }

  @Override
  public void injectMembers(RootActivity instance) {
    // The provider is queried on every injection, so whether activities share one Router depends
    // on that provider.
    injectRouter_m(instance, router_mProvider.get());
  }

  public static void injectRouter_m(RootActivity instance, Router router_m) {
    // The direct assignment requires router_m to be non-private.
    instance.router_m = router_m;
  }
}
