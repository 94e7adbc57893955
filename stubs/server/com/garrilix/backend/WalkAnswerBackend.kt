// Part of the backend stand-in (test class path only): the walk and answer screens' requests, from
// the "wallpaper*", "lottery", "gameTasks" and "wallet" parts of backend-data.json and the state kept
// while it runs (draws left, task states, balance, bound accounts, withdrawals).
package com.garrilix.backend

import com.garrilix.backend.BackendStub.HttpError
import com.garrilix.backend.BackendStub.Req
import com.google.gson.JsonObject
import kotlin.random.Random

class WalkAnswerBackend(private val stub: BackendStub) {
    private val data = stub.data
    private val lottery = data.getAsJsonObject("lottery")

    /** Draws left; the cell of every draw, each rewarded ad (its ad id) and each withdrawal, latest last. */
    var draws = lottery["cxjdj_num"].asInt
    val adRewards = mutableListOf<Int>()
    val drawnCells = mutableListOf<Int>()
    val lotteryWithdrawals = mutableListOf<String>()
    var random = Random(7)

    val tasks: JsonObject = data.getAsJsonObject("gameTasks").deepCopy()
    val wallet: JsonObject = data.getAsJsonObject("wallet").deepCopy()
    val walletWithdrawals = mutableListOf<String>()

    fun routes(): Map<String, (Req) -> Any?> = mapOf(
        "GET /wallpaper/category" to { _: Req -> data["wallpaperCategory"] },
        "GET /wallpaper/list" to { r: Req -> wallpapers(r) },
        "GET /lottery/info" to { _: Req -> lotteryBean() },
        "POST /lottery/draw" to { _: Req -> draw() },
        "POST /lottery/ad" to { r: Req -> adRewards += r.param("ad_id").toInt(); if (r.param("ad_id") == "20081") draws += lottery["lingqu_ad_num"].asInt; lotteryBean() },
        "POST /lottery/withdraw" to { r: Req -> lotteryWithdraw(r.param("money")) },
        "GET /answer/tasks" to { r: Req -> mapOf("taskList" to (tasks[r.param("type")] ?: throw HttpError(404, "no tab"))) },
        "POST /answer/tasks/take" to { r: Req -> take(r.param("id")) },
        "GET /wallet/info" to { _: Req -> wallet },
        "POST /wallet/withdraw" to { r: Req -> withdraw(r) },
        "POST /wallet/join" to { _: Req -> wallet.addProperty("bmCgStatus", 2); mapOf("ok" to true, "status" to "1") },
        "POST /wallet/lives" to { _: Req -> wallet.addProperty("lives", wallet["lives"].asInt + 1); mapOf("ok" to true) },
        "POST /wallet/bind_wx" to { r: Req -> wallet.addProperty("bind_wx", r.param("code").isNotEmpty()); mapOf("ok" to r.param("code").isNotEmpty()) },
        "POST /wallet/phone" to { r: Req -> mapOf("ok" to (r.param("token").isNotEmpty() && r.param("access_token").isNotEmpty())) },
        "POST /wallet/captcha" to { r: Req -> captcha(r) },
    )

    /** Pages of generated wallpapers (PNG squares on this server); ps per page, page from 1. */
    private fun wallpapers(r: Req): Any {
        val size = r.param("ps", "10").toInt()
        val from = (r.param("page", "1").toInt() - 1) * size
        val ids = (from until minOf(from + size, data["wallpaperCount"].asInt)).map { "wp${it + 1}" }
        return mapOf("list" to ids.map { mapOf("id" to it, "img" to "${stub.url}img/$it.png") })
    }

    private fun lotteryBean() = mapOf(
        "cxjdj_num" to draws, "lingqu_ad_type" to lottery["lingqu_ad_type"], "lingqu_ad_num" to lottery["lingqu_ad_num"],
        "list" to lottery["cells"].asJsonArray.map { mapOf("title" to it.asJsonObject["title"]) },
        "lunbo" to lottery["lunbo"].asJsonArray.map { mapOf("text" to it) },
    )

    /** One draw: a random outer cell; its prize is the result. */
    private fun draw(): Any {
        if (draws <= 0) throw HttpError(400, "no draws left")
        draws--
        val index = (0..8).filter { it != 4 }.random(random)
        drawnCells += index
        val cell = lottery["cells"].asJsonArray[index].asJsonObject
        val result = mapOf("type" to cell["type"], "gold" to cell["gold"]?.asString, "tixian_gui_ze" to cell["money"]?.let { mapOf("money" to it) })
        return mapOf("cxjdj_num" to draws, "index" to index, "result" to result)
    }

    /** Takes a withdrawal of a cash prize; the cash-prize withdrawal task needs one. */
    private fun lotteryWithdraw(money: String): Any {
        if (money.isEmpty()) throw HttpError(400, "no amount")
        lotteryWithdrawals += money
        return mapOf("xjdrwtx" to mapOf("finish_num" to minOf(lotteryWithdrawals.size, 1), "need_num" to 1, "tx_status" to 0))
    }

    private fun take(id: String): Any {
        val task = tasks.entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject }
            .firstOrNull { it["id"].asString == id && it["status"].asInt == 1 } ?: throw HttpError(400, "nothing to claim")
        task.addProperty("status", 2)
        return mapOf("red" to task["red"])
    }

    private fun rule(id: String) = wallet.getAsJsonObject("level_withdraw")["rule_list"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["withdraw_id"].asString == id } ?: throw HttpError(404, "no rule $id")

    /** Round "1" checks the balance; round "2" pays out and records the withdrawal. */
    private fun withdraw(r: Req): Any {
        val money = rule(r.param("withdraw_id"))["money"].asBigDecimal
        val balance = wallet["money"].asBigDecimal
        if (money > balance) return mapOf("msg" to "账户余额不足")
        if (r.param("dialog_type") != "2") return emptyMap<String, Any>()
        wallet.addProperty("money", (balance - money).toPlainString())
        walletWithdrawals += "${r.param("withdraw_id")}:${r.param("type")}"
        return mapOf("money" to money.toPlainString(), "withdraw_tips_title" to "提现成功", "withdraw_tips" to "预计24小时内到账")
    }

    /** A non-empty validate token for a captcha id passes. */
    private fun captcha(r: Req): Any {
        val ok = r.param("validate").isNotEmpty() && r.param("captcha_id").isNotEmpty()
        return if (ok) mapOf("ok" to true, "result" to true)
        else mapOf("ok" to false, "result" to false, "captcha_verify_out" to false, "captcha_verify_out_text" to "验证失败，请重试")
    }
}
