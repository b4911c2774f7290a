/*
 * Mutable bean mirroring a row of the host table, with only a no-argument constructor, getters and
 * setters, so each field is null or zero until a setter runs. HostDao sets just host_id,
 * host_index, check_rule_level and host_name, so code reading the other fields after that lookup
 * sees defaults.
 */
package me.quaneren.crawler.domain;

import java.util.Date;

/**
 * host表相对应
 */
public class Host {
	private long host_id;// 唯一标识网站的host_id
	private String host_name;// 网站名称
	private String secondLevelDomain;// 二级域名
	private String applicant;// 申请人
	private String host_domain;// 主办单位
	private String host_index;// 首页url
	private int check_priority;// 爬取优先级
	private int check_rule_level;// 选取网页的规则等级
	/**
	 * The getter hands back this same Date object, not a copy, so a caller that changes the
	 * returned Date also changes this Host; the two check time fields behave the same way.
	 */
	private Date deadline; // 爬取截止的日期
	private int tagged_depth; // 已经人工打过标签的深度
	private int auto_checked_depth; // 从上次自动爬取之后爬取的深度
	private int manual_checked_depth; // 从上次人工打开标签爬取的深度
	private Date check_start_time; // 上次爬取开始的时间
	private Date check_finish_time; // 上次爬取结束的时间
	private int state;// 当前的爬取状态
	private int score;// 当前的分数

	/**
	 * All fields keep Java defaults here; HostDao relies on this and then calls setters one by
	 * one.
	 */
	public Host() {
	}

	public long getHost_id() {
		return host_id;
	}

	/**
	 * No check is made, so zero or a negative id is stored as given.
	 */
	public void setHost_id(long host_id) {
		this.host_id = host_id;
	}

	public String getHost_name() {
		return host_name;
	}

	public void setHost_name(String host_name) {
		this.host_name = host_name;
	}

	public String getApplicant() {
		return applicant;
	}

	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}

	public String getHost_domain() {
		return host_domain;
	}

	public void setHost_domain(String host_domain) {
		this.host_domain = host_domain;
	}

	public String getHost_index() {
		return host_index;
	}

	public void setHost_index(String host_index) {
		this.host_index = host_index;
	}

	public int getCheck_priority() {
		return check_priority;
	}

	public void setCheck_priority(int check_priority) {
		this.check_priority = check_priority;
	}

	public int getCheck_rule_level() {
		return check_rule_level;
	}

	public void setCheck_rule_level(int check_rule_level) {
		this.check_rule_level = check_rule_level;
	}

	public Date getDeadline() {
		return deadline;
	}

	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

	public int getTagged_depth() {
		return tagged_depth;
	}

	public void setTagged_depth(int tagged_depth) {
		this.tagged_depth = tagged_depth;
	}

	public int getAuto_checked_depth() {
		return auto_checked_depth;
	}

	public void setAuto_checked_depth(int auto_checked_depth) {
		this.auto_checked_depth = auto_checked_depth;
	}

	public int getManual_checked_depth() {
		return manual_checked_depth;
	}

	public void setManual_checked_depth(int manual_checked_depth) {
		this.manual_checked_depth = manual_checked_depth;
	}

	public Date getCheck_start_time() {
		return check_start_time;
	}

	public void setCheck_start_time(Date check_start_time) {
		this.check_start_time = check_start_time;
	}

	public Date getCheck_finish_time() {
		return check_finish_time;
	}

	public void setCheck_finish_time(Date check_finish_time) {
		this.check_finish_time = check_finish_time;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getSecondLevelDomain() {
		return secondLevelDomain;
	}

	public void setSecondLevelDomain(String secondLevelDomain) {
		this.secondLevelDomain = secondLevelDomain;
	}

	/**
	 * Builds a one-line debug text of all fields except secondLevelDomain; unset String and Date
	 * fields print as the word null, because StringBuilder.append writes a null reference that
	 * way.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("HOST [");
		// Pairs are written as name=value joined by ", ", and string fields are wrapped in single
		// quotes so empty text stays visible, e.g. host_name='' versus host_name='null'.
		sb.append("host_id=").append(host_id);
		sb.append(", host_name='").append(host_name).append('\'');
		sb.append(", applicant='").append(applicant).append('\'');
		sb.append(", host_domain='").append(host_domain).append('\'');
		sb.append(", host_index='").append(host_index).append('\'');
		sb.append(", check_priority=").append(check_priority);
		sb.append(", check_rule_level=").append(check_rule_level);
		sb.append(", deadline=").append(deadline);
		sb.append(", tagged_depth=").append(tagged_depth);
		sb.append(", auto_checked_depth=").append(auto_checked_depth);
		sb.append(", manual_checked_depth=").append(manual_checked_depth);
		sb.append(", check_start_time=").append(check_start_time);
		sb.append(", check_finish_time=").append(check_finish_time);
		// state is an int but is printed inside single quotes like the string fields, so anything
		// parsing this text must allow for that.
		sb.append(", state='").append(state).append('\'');
		sb.append(", score=").append(score);
		sb.append(']');
		return sb.toString();
	}
}
