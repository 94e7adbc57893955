// Stand-in for JetpackMvvm's Ktx (the library is not served): holds the Application, which the
// app's Application sets when it starts.
package me.hgj.jetpackmvvm.base

import android.app.Application

class Ktx {
    companion object {
        lateinit var app: Application
    }
}
