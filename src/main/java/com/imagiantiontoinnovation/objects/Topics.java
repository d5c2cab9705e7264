package com.imagiantiontoinnovation.objects;

/** One recipe: its id, the id and name of its chapter, its name and its text. */
public class Topics {
	private String topic_id_topics;
	private String chapter_id_topics;
	private String topic_name_topics;
	private String detail_topics;
	private String topic_belong_chapter;

	public Topics(String topic_id_topics, String chapter_id_topics, String topic_name_topics,
			String detail_topics, String topic_belong_chapter) {
		this.topic_id_topics = topic_id_topics;
		this.chapter_id_topics = chapter_id_topics;
		this.topic_name_topics = topic_name_topics;
		this.detail_topics = detail_topics;
		this.topic_belong_chapter = topic_belong_chapter;
	}

	public String getTopic_id_topics() {
		return topic_id_topics;
	}

	public String getChapter_id_topics() {
		return chapter_id_topics;
	}

	public String getTopic_name_topics() {
		return topic_name_topics;
	}

	public String getDetail_topics() {
		return detail_topics;
	}

	public String getTopic_belong_chapter() {
		return topic_belong_chapter;
	}

	/** The name, as the recipe lists show it. */
	@Override
	public String toString() {
		return topic_name_topics;
	}
}
