package com.cylerex.lib.language.util

object Constant{
    /**
     * These maps are created empty on first access and filled elsewhere.
     */
    val listeningMap:HashMap<String,String> by lazy { hashMapOf()}
    val errorMap:HashMap<String,String> by lazy { hashMapOf()}
    val TranslatingMap:HashMap<String,String> by lazy { hashMapOf()}
    val SpeechRecognitionMap:HashMap<String,String> by lazy { hashMapOf()}
    val TranslatMap:HashMap<String,String> by lazy{ hashMapOf()}
    val RecognitionBusyMap:HashMap<String,String> by lazy{ hashMapOf()}

    val SpeechNoPutMap:HashMap<String,String> by lazy{ hashMapOf()}
    val RecognizingMap:HashMap<String,String> by lazy{ hashMapOf()}
    val entenTextMap:HashMap<String,String> by lazy{ hashMapOf() }
    val textTranslatErrorMap:HashMap<String,String> by lazy {hashMapOf()}
    val guide_tip1:HashMap<String,String> by lazy { hashMapOf()}
    val guide_tip2:HashMap<String,String> by lazy{ hashMapOf()}
    const val LISTENER_TIME : Long = 20L
    const val HISTORY_LIST : String = "HISTORY_LIST"
    const val STARMARK_LIST : String = "STARMARK_LIST"
    const val HISTORY_ID : String = "HISTORY_ID"
    const val IS_STAR_MARK : String = "IS_STAR_MARK"

}
