/*
 * Serves as a lookup table from classes to ready-made Moxy helpers. A presenter class maps to the
 * provider that builds its view state. A fragment class maps to the binders that fill its
 * @InjectPresenter fields. A strategy class maps to one shared instance. All three maps are filled
 * once in the static initializer and are only read afterwards, so callers get null for any class
 * not registered there. Keys are matched by exact class, so a subclass of a registered fragment or
 * presenter finds nothing.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.quavorix.tm.mvp.screens.inputData.InputDataFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.inputData.InputDataPresenter;
import ru.quavorix.tm.mvp.screens.inputData.InputDataPresenter$$ViewStateProvider;
import ru.quavorix.tm.mvp.screens.inputSuccess.InputSuccessFragment;
import ru.quavorix.tm.mvp.screens.inputSuccess.InputSuccessFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.inputSuccess.InputSuccessPresenter;
import ru.quavorix.tm.mvp.screens.inputSuccess.InputSuccessPresenter$$ViewStateProvider;
import ru.quavorix.tm.mvp.screens.inputData.InputDataFragment;
import ru.quavorix.tm.mvp.screens.notifications.NotificationsFragment;
import ru.quavorix.tm.mvp.screens.notifications.NotificationsFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.notifications.NotificationsPresenter;
import ru.quavorix.tm.mvp.screens.notifications.NotificationsPresenter$$ViewStateProvider;
import ru.quavorix.tm.mvp.screens.reference.ReferenceFragment;
import ru.quavorix.tm.mvp.screens.reference.ReferenceFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.reference.ReferencePresenter;
import ru.quavorix.tm.mvp.screens.reference.ReferencePresenter$$ViewStateProvider;
import ru.quavorix.tm.mvp.screens.runeDetails.RuneDetailsFragment;
import ru.quavorix.tm.mvp.screens.runeDetails.RuneDetailsFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.runeDetails.RuneDetailsPresenter;
import ru.quavorix.tm.mvp.screens.runeDetails.RuneDetailsPresenter$$ViewStateProvider;
import ru.quavorix.tm.mvp.screens.runesViewPager.RunesViewPagerFragment;
import ru.quavorix.tm.mvp.screens.runesViewPager.RunesViewPagerFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.runesViewPager.RunesViewPagerPresenter;
import ru.quavorix.tm.mvp.screens.runesViewPager.RunesViewPagerPresenter$$ViewStateProvider;
import ru.quavorix.tm.mvp.screens.settings.SettingsFragment;
import ru.quavorix.tm.mvp.screens.settings.SettingsFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.settings.SettingsPresenter;
import ru.quavorix.tm.mvp.screens.settings.SettingsPresenter$$ViewStateProvider;
import ru.quavorix.tm.mvp.screens.test.TestFragment;
import ru.quavorix.tm.mvp.screens.test.TestFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.test.TestPresenter;
import ru.quavorix.tm.mvp.screens.test.TestPresenter$$ViewStateProvider;
import ru.quavorix.tm.mvp.screens.test2.Test2Fragment;
import ru.quavorix.tm.mvp.screens.test2.Test2Fragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.welcome.WelcomeFragment;
import ru.quavorix.tm.mvp.screens.welcome.WelcomeFragment$$PresentersBinder;
import ru.quavorix.tm.mvp.screens.welcome.WelcomePresenter;
import ru.quavorix.tm.mvp.screens.welcome.WelcomePresenter$$ViewStateProvider;

/**
 * What Moxy's annotation processor generates: the view-state provider of each presenter marked
 * with @InjectViewState, the presenter binders of each view with @InjectPresenter fields, and one
 * instance of each state strategy. Kept as source, since no annotation processor runs.
 */
public final class MoxyReflector {

    /**
     * Keyed by presenter class. Values are ViewStateProvider instances, stored as Object and cast
     * back in getViewState.
     */
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * Keyed by fragment class. Each value is a fixed-size one-element list from Arrays.asList, and
     * the same list instance is returned on every lookup.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * Holds one strategy object per class, shared by every view command that names that strategy
     * class.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // Every provider and binder below is constructed eagerly when MoxyReflector is first used,
        // whether or not its screen is ever opened.
        sViewStateProviders.put(InputDataPresenter.class, new InputDataPresenter$$ViewStateProvider());
        sViewStateProviders.put(InputSuccessPresenter.class, new InputSuccessPresenter$$ViewStateProvider());
        sViewStateProviders.put(NotificationsPresenter.class, new NotificationsPresenter$$ViewStateProvider());
        sViewStateProviders.put(ReferencePresenter.class, new ReferencePresenter$$ViewStateProvider());
        sViewStateProviders.put(RuneDetailsPresenter.class, new RuneDetailsPresenter$$ViewStateProvider());
        sViewStateProviders.put(RunesViewPagerPresenter.class, new RunesViewPagerPresenter$$ViewStateProvider());
        sViewStateProviders.put(SettingsPresenter.class, new SettingsPresenter$$ViewStateProvider());
        sViewStateProviders.put(TestPresenter.class, new TestPresenter$$ViewStateProvider());
        sViewStateProviders.put(WelcomePresenter.class, new WelcomePresenter$$ViewStateProvider());

        // Each list holds one binder, and a binder may still report several presenter fields,
        // since getPresenterFields returns a list.
        sPresenterBinders.put(InputDataFragment.class, Arrays.<Object>asList(new InputDataFragment$$PresentersBinder()));
        sPresenterBinders.put(InputSuccessFragment.class, Arrays.<Object>asList(new InputSuccessFragment$$PresentersBinder()));
        sPresenterBinders.put(NotificationsFragment.class, Arrays.<Object>asList(new NotificationsFragment$$PresentersBinder()));
        sPresenterBinders.put(ReferenceFragment.class, Arrays.<Object>asList(new ReferenceFragment$$PresentersBinder()));
        sPresenterBinders.put(RuneDetailsFragment.class, Arrays.<Object>asList(new RuneDetailsFragment$$PresentersBinder()));
        sPresenterBinders.put(RunesViewPagerFragment.class, Arrays.<Object>asList(new RunesViewPagerFragment$$PresentersBinder()));
        sPresenterBinders.put(SettingsFragment.class, Arrays.<Object>asList(new SettingsFragment$$PresentersBinder()));
        sPresenterBinders.put(TestFragment.class, Arrays.<Object>asList(new TestFragment$$PresentersBinder()));
        sPresenterBinders.put(Test2Fragment.class, Arrays.<Object>asList(new Test2Fragment$$PresentersBinder()));
        sPresenterBinders.put(WelcomeFragment.class, Arrays.<Object>asList(new WelcomeFragment$$PresentersBinder()));

        // These three are the only strategies getStrategy can return, so a command naming any
        // other strategy class gets null back.
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
    }

    /**
     * Looks up the provider for the exact presenter class and asks it for a view state. For the
     * providers shown, each call yields a new, empty state object, so repeated calls do not share
     * queued commands.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        // An unregistered presenter class yields null rather than an exception.
        if (viewStateProvider == null) {
            return null;
        }
        return viewStateProvider.getViewState();
    }

    /**
     * Returns null, not an empty list, for a class with no registered binders, so callers have to
     * handle null.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /**
     * Returns the instance created in the static block, so any state a strategy kept would be
     * shared by all of its users.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
