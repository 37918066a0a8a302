/*
 * Abstract Activity base that traces lifecycle and window callbacks by passing a formatted message
 * to LogUtils, each message prefixed with the concrete subclass's simple name. Callbacks that
 * start or resume work call super first and then log. finish, onPause, onStop, onDestroy and
 * onSaveInstanceState log first, so the trace records each of those steps before the framework
 * runs it. onRestoreInstanceState also contains failures from the framework's restore, and
 * onResume appends native heap figures.
 */
package com.zaltanex.games.memorymaster.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Debug;
import android.util.AttributeSet;
import android.view.View;

import com.zaltanex.games.memorymaster.util.LogUtils;

public abstract class BaseActivity extends Activity {
	
	/**
	 * One tag is shared by every subclass, and the className prefix tells the subclasses apart.
	 */
	private String TAG = "Contacts BaseActivity";
	protected String className;
	
    public BaseActivity() {
        // getClass() resolves at run time, so even inside this base constructor it yields the
        // subclass's name rather than BaseActivity.
        className = getClass().getSimpleName();
        LogUtils.log(TAG, String.format("%s.%s()", className, className));
    }

	@Override
	public void finish() {
		LogUtils.log(TAG, String.format("%s.finish()", className));
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.log(
				TAG,
				String.format("%s.onActivityResult(requestCode=%d, resultCode=%d, data=%s)",
						className, requestCode, resultCode, data));
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		LogUtils.log(TAG, String.format("%s.onAttachedToWindow()", className));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		LogUtils.log(TAG, String.format("%s.onBackPressed()", className));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.log(TAG, String.format("%s.onConfigurationChanged(newConfig=%s)",
				className, newConfig));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.log(TAG, String.format("%s.onCreate(savedInstanceState=%s)",
				className, savedInstanceState));
	}
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		LogUtils.log(TAG, String.format("%s.onCreateView(name=%s)", className, name));
		return super.onCreateView(name, context, attrs);
	}
	
	@Override
	protected void onDestroy() {
		LogUtils.log(TAG, String.format("%s.onDestroy()", className));
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.log(TAG, String.format("%s.onNewIntent()", className));
	}
	
	@Override
	protected void onPause() {
		LogUtils.log(TAG, String.format("%s.onPause()", className));
		super.onPause();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		LogUtils.log(TAG, String.format("%s.onPostCreate(savedInstanceState=%s)",
				className, savedInstanceState));
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		LogUtils.log(TAG, String.format("%s.onPostResume()", className));
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtils.log(TAG, String.format("%s.onRestart()", className));
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Any exception thrown while the framework restores view state is caught and handed to
		// logException. The activity then keeps running with whatever state was restored before
		// the failure, and the trace line below is written in both cases.
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (IllegalArgumentException e) {
			LogUtils.logException(e);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		LogUtils.log(TAG,
				String.format("%s.onRestoreInstanceState()", className));
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		// Both Debug figures are native heap byte counts, read fresh on every resume.
		LogUtils.log(TAG, String.format(
				"%s.onResume(NativeHeapAllocatedSize:%d, NativeHeapFreeSize:%d)",
				className, 
				Debug.getNativeHeapAllocatedSize(),
				Debug.getNativeHeapFreeSize()));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtils.log(TAG, String.format("%s.onSaveInstanceState()", className));
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.log(TAG, String.format("%s.onStart()", className));
	}
	
	@Override
	protected void onStop() {
		LogUtils.log(TAG, String.format("%s.onStop()", className));
		super.onStop();
	}	

}
