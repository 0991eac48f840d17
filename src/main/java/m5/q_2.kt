package m5

object q_2 {
    fun B0(value: String): String = value.take(1)

    fun C0(value: String): String = value.takeLast(2)
}
