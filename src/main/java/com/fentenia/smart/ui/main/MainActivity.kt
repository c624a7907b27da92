/*
 * The launch target; all of its behaviour comes unchanged from BaseMainActivity.
 */
package com.fentenia.smart.ui.main

class MainActivity:BaseMainActivity(){

}
