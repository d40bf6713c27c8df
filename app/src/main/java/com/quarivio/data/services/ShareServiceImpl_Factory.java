/*
 * Creates ShareServiceImpl objects for Dagger from four providers: the Activity, a BranchHelper,
 * the ClipboardManager and a File used as the images folder. Nothing is resolved at construction.
 * Instead, get() asks every provider once per call and hands the results straight to the
 * constructor.
 */
package com.quarivio.data.services;

import android.app.Activity;
import android.content.ClipboardManager;

import com.quarivio.data.other.BranchHelper;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShareServiceImpl_Factory implements Factory<ShareServiceImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<BranchHelper> branchHelperProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  // This is requested by the plain File type, so ShareServiceImpl receives whatever File binding
  // the graph supplies here as its images folder.
  private final Provider<File> imagesFolderProvider;

  public ShareServiceImpl_Factory(Provider<Activity> activityProvider,
      Provider<BranchHelper> branchHelperProvider,
      Provider<ClipboardManager> clipboardManagerProvider, Provider<File> imagesFolderProvider) {
    this.activityProvider = activityProvider;
    this.branchHelperProvider = branchHelperProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.imagesFolderProvider = imagesFolderProvider;
  }

  @Override
  public ShareServiceImpl get() {
    // Provider order must match the ShareServiceImpl constructor: activity, branch helper,
    // clipboard, then folder.
    return new ShareServiceImpl(activityProvider.get(), branchHelperProvider.get(), clipboardManagerProvider.get(), imagesFolderProvider.get());
  }

  public static ShareServiceImpl_Factory create(Provider<Activity> activityProvider,
      Provider<BranchHelper> branchHelperProvider,
      Provider<ClipboardManager> clipboardManagerProvider, Provider<File> imagesFolderProvider) {
    return new ShareServiceImpl_Factory(activityProvider, branchHelperProvider, clipboardManagerProvider, imagesFolderProvider);
  }
}
