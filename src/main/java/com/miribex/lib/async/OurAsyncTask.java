package com.miribex.lib.async;

import android.os.AsyncTask;

/**
 * The library's AsyncTask: the platform's contract, with work in doInBackground and the result
 * handed to onPostExecute on the main thread.
 */
public abstract class OurAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
