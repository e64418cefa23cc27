/*
 * Fills in an AssignmentAnswerActivity's dependencies through Dagger's MembersInjector contract,
 * in the same way as the assignment activity. It holds one provider for the fragment-dispatching
 * injector. Each injectMembers call reads that provider and passes the result to the base-activity
 * injector, which sets the field declared on BaseActivity.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AssignmentAnswerActivity_MembersInjector implements MembersInjector<AssignmentAnswerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AssignmentAnswerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<AssignmentAnswerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new AssignmentAnswerActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AssignmentAnswerActivity instance) {
    // The provider is read at this point rather than in the constructor, so a value is fetched for
    // every activity instance that gets injected.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
